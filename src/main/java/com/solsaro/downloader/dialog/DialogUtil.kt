/*
 * Builds the confirmation dialog for deleting selected videos or songs. It picks the message and
 * the confirm-button text by comparing the selected count with the total, and passes the given
 * callback to BaseAlertDialog. With nothing selected it shows a snackbar through HomeActivity
 * instead and returns null, so callers must check for null.
 */
package com.solsaro.downloader.dialog

import android.content.Context
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.ui.home.HomeActivity

class DialogUtil(
    private val callback: DialogCallback,
    private val context: Context,
    private val selectedSize: Int,
    private val totalSize: Int
) {

    fun deleteDialogVideo(): BaseAlertDialog? {
        var text = context.getString(R.string.delete)
        // Branch order matters: a count of 1 is tested before the all-selected case. So 1 of 1
        // gives the single-item message with the plain delete label, while 4 of 4 switches the
        // button to the delete-all label.
        val txtMsg = when {
            selectedSize == 0 -> {
                HomeActivity.snackBarCallback.showSnackbar("Empty Selection!")
                return null
            }
            selectedSize == 1 -> context.getString(R.string.delete_single_vid)
            selectedSize == totalSize -> {
                text = context.getString(R.string.delete_all)
                context.getString(R.string.delete_all_vid)
            }
            else -> "Do you want to delete $selectedSize videos ?"
        }
        return BaseAlertDialog(
            context,
            txtMsg, text,
            context.getString(R.string.cancel), callback
        )
    }

    fun deleteDialogSong(): BaseAlertDialog? {
        var text = context.getString(R.string.delete)
        // Same branching as the video dialog; only the message strings differ.
        val txtMsg = when {
            selectedSize == 0 -> {
                HomeActivity.snackBarCallback.showSnackbar("Empty Selection!")
                return null
            }
            selectedSize == 1 -> context.getString(R.string.delete_single_song)
            selectedSize == totalSize -> {
                text = context.getString(R.string.delete_all)
                context.getString(R.string.delete_all_song)
            }
            else -> "Do you want to delete $selectedSize songs ?"
        }
        return BaseAlertDialog(
            context,
            txtMsg, text,
            context.getString(R.string.cancel), callback
        )
    }
}
