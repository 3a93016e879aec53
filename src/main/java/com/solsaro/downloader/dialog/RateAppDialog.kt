package com.solsaro.downloader.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback

/** The defaults give the no-argument constructor that the system uses to rebuild a shown dialog. */
class RateAppDialog(private val ctx: Context? = null, private val callback: DialogCallback? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilt after a rotation or a process restore has no callback: close it.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent; the AlertDialog hosts the view through setView.
        val view = layoutInflater.inflate(R.layout.dialog_rate_app,null,false)

        val builder: AlertDialog.Builder = AlertDialog.Builder(ctx ?: requireContext())
            .setView(view)
        // Each button dismisses first and then calls exactly one callback method, so callers never
        // see both.
        builder.setPositiveButton(getString(R.string.rate_now)) { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
            callback?.onClickOk()
        }
        builder.setNegativeButton(getString(R.string.later)) { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
            callback?.onClickCancel()
        }

        return builder.create()

    }

}
