/*
 * Wraps a value with a NetworkStatus and an optional message. The companion factories fix which
 * fields each status fills, so only error sets a message.
 */
package com.solsaro.downloader.Network.Model

import com.fenlero.uni.Network.Model.NetworkStatus

data class NetworkResourceHolder<out T>(val status: NetworkStatus, val data: T?, val message: String?) {
    companion object {

        fun <T> success(data: T?): NetworkResourceHolder<T> {
            return NetworkResourceHolder(NetworkStatus.SUCCESS, data, null)
        }

        fun <T> error(data: T?, message: String): NetworkResourceHolder<T> {
            return NetworkResourceHolder(NetworkStatus.ERROR, data, message)
        }

        fun <T> loading(data: T?): NetworkResourceHolder<T> {
            return NetworkResourceHolder(NetworkStatus.LOADING, data, null)
        }

        /**
         * Carries neither data nor message, so callers can tell this result apart only by its
         * status.
         */
        fun <T> inValidURL(): NetworkResourceHolder<T> {
            return NetworkResourceHolder(NetworkStatus.INVALID_URL, null, null)
        }
    }
}
