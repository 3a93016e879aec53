package com.solsaro.downloader.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solsaro.downloader.R

/** The default gives the no-argument constructor that the system uses to rebuild a shown dialog. */
class DisclaimerDialog(private val ctx : Context? = null) : DialogFragment(){

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Builds on the context passed in, or the fragment's own in a rebuilt copy; resources still
        // need the fragment attached, which holds in onCreateDialog.
        val builder = AlertDialog.Builder(ctx ?: requireContext())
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
