package com.solsaro.downloader.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback

/**
 * Non-cancelable confirmation dialog. The Ok button is always shown, and the Cancel button only
 * when cancelText is non-empty. The defaults give the no-argument constructor that the system
 * uses to rebuild a shown dialog.
 */
class BaseAlertDialog(
    private val ctx: Context? = null, private val message: String = "",
    private val okText: String = "", private val cancelText: String = "",
    private val callback: DialogCallback? = null,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilt after a rotation or a process restore has no message or callback: close it.
        if (ctx == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder: AlertDialog.Builder = AlertDialog.Builder(ctx ?: requireContext()).setMessage(message)
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText) { dialog, which ->
                callback?.let {
                    dialog.dismiss()
                    callback.onClickCancel()
                }
            }
        }
        builder.setPositiveButton(okText) { dialog, which ->
            callback?.let {
                dialog.dismiss()
                callback.onClickOk()
            }
        }
        val alertDialog = builder.create()
        // The negative button exists only once the dialog is shown, so its colour is applied in
        // the show listener.
        if (!TextUtils.isEmpty(cancelText)) {
            val typedValue = TypedValue()
            // Takes the colour from the theme's colorOnSurface attribute instead of a fixed
            // resource.
            requireContext().theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)

            val color = ContextCompat.getColor(requireContext(), typedValue.resourceId)
            alertDialog.setOnShowListener {
                (it as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(color)
            }
        }

        // Back presses and outside taps do not close the dialog, so the buttons are the only way
        // out. Set on the fragment, which hands it to the dialog when it shows.
        isCancelable = false
        return alertDialog
    }
}

private const val TAG = "BaseAlertDialog"
