/*
 * Adds an HTTP Basic Authorization header to every request passing through an OkHttp chain. The
 * header is built once from the given user and password.
 */
package com.solsaro.downloader.Network.Interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(user: String, password: String) : Interceptor {
    private val credentials: String = Credentials.basic(user, password)

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder().header("Authorization", credentials).build()
        return chain.proceed(request)
    }

}
