/*
 * Single-method hook that lets a component ask its host to show a message.
 */
package com.solsaro.downloader.callback

interface ISnackbarCallback {

    fun showSnackbar(msg: String)

}
