package com.solsaro.downloader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solsaro.downloader.databinding.ViewSheetShareSocialBinding

/**
 * isVideo affects only onMoreClicked. The other actions pass just the item. The defaults give the
 * no-argument constructor that the system uses to rebuild a shown sheet.
 */
class BottomSheetSocialShare(
    private val currentObj: Any = Unit,
    private val callback: BottomSheetSocialShareCallback? = null,
    private val isVideo: Boolean = false
) :
    BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilt after a rotation or a process restore has no item or callback: close it.
        if (callback == null) dismiss()
    }


    //Binding
    private lateinit var binding: ViewSheetShareSocialBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewSheetShareSocialBinding.inflate(inflater, container, false)
        myInit()
        listeners()
        return binding.root
    }

    private fun listeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Unlike close, these buttons leave the sheet open after a target is chosen.
        binding.btnFb.setOnClickListener {
            callback?.onFbClicked(currentObj)
        }
        binding.btnFbMsngr.setOnClickListener {
            callback?.onFbMessengerClicked(currentObj)
        }
        binding.btnIg.setOnClickListener {
            callback?.onInstagramClicked(currentObj)
        }
        binding.btnTwitter.setOnClickListener {
            callback?.onTwitterClicked(currentObj)
        }
        binding.btnWa.setOnClickListener {
            callback?.onWhatsappClicked(currentObj)
        }
        binding.btnMore.setOnClickListener {
            callback?.onMoreClicked(currentObj, isVideo)
        }
    }

    private fun myInit() {
    }


}
