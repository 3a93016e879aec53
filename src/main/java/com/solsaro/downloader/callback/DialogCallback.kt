/*
 * Two-method listener notified of a dialog's OK or Cancel click.
 */
package com.solsaro.downloader.callback

interface DialogCallback {
    fun onClickOk()
    fun onClickCancel()
}
