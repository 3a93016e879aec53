/*
 * Lists the states a network result can carry, one per outcome.
 */
package com.fenlero.uni.Network.Model

enum class NetworkStatus {
    SUCCESS, ERROR, LOADING, INVALID_URL
}
