package com.solsaro.downloader.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback

class RateAppDialog(private val ctx: Context, private val callback: DialogCallback) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent; the AlertDialog hosts the view through setView.
        val view = layoutInflater.inflate(R.layout.dialog_rate_app,null,false)

        val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
            .setView(view)
        // Each button dismisses first and then calls exactly one callback method, so callers never
        // see both.
        builder.setPositiveButton(getString(R.string.rate_now)) { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
            callback.onClickOk()
        }
        builder.setNegativeButton(getString(R.string.later)) { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
            callback.onClickCancel()
        }

        return builder.create()

    }

}
