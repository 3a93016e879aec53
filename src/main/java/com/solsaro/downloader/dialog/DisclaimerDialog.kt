package com.solsaro.downloader.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solsaro.downloader.R

class DisclaimerDialog(private val ctx : Context) : DialogFragment(){

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Builds on the context passed in, not the fragment's own; resources still need the
        // fragment attached, which holds in onCreateDialog.
        val builder = AlertDialog.Builder(ctx)
            .setTitle(resources.getString(R.string.disclaimer))
            .setIcon(R.drawable.ic_danger)
            .setMessage(resources.getString(R.string.disclaimer_txt))

        // Agreeing only closes the dialog; no callback is told.
        builder.setPositiveButton(getString(R.string.agree)) { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
        }

        return builder.create()
    }

}
