package com.solsaro.downloader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solsaro.downloader.databinding.ViewSheetShareBinding

/**
 * currentObj goes back unchanged to every callback, so the caller decides its type. The defaults
 * give the no-argument constructor that the system uses to rebuild a shown sheet.
 */
class BottomSheetShare(private val currentObj: Any = Unit, private val callback: BottomSheetShareCallback? = null) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilt after a rotation or a process restore has no item or callback: close it.
        if (callback == null) dismiss()
    }


    //Binding
    private lateinit var binding: ViewSheetShareBinding



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewSheetShareBinding.inflate(inflater, container, false)
        myInit()
        listeners()
        return binding.root
    }

    private fun listeners() {
        // Close only dismisses and reports nothing to the callback.
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Each action closes the sheet first and then hands the item to the callback.
        binding.btnTiktok.setOnClickListener {
            dismiss()
            callback?.onTiktokClicked(currentObj)
        }
        binding.btnCopy.setOnClickListener {
            dismiss()
            callback?.onCopyClicked(currentObj)
        }
        binding.btnDelete.setOnClickListener {
            dismiss()
            callback?.onDeleteClicked(currentObj)
        }
        binding.btnShare.setOnClickListener {
            dismiss()
            callback?.onShareClicked(currentObj)
        }

    }

    private fun myInit() {
    }


}
