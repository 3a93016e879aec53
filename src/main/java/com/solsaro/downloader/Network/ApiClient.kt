package com.solsaro.downloader.Network

import com.google.gson.GsonBuilder
import com.solsaro.downloader.data.remote.TiktokDownloadApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {

    val BASE_URL = "https://scraptik.p.rapidapi.com/"

    // Builds the Retrofit service for the download API.
    val client: TiktokDownloadApi
        get() {

            // Every read of client builds a new Gson, OkHttp client and Retrofit instance. Keep
            // the returned service rather than reading client repeatedly.
            val gson = GsonBuilder()
                .setLenient()
                .create()

            val interceptor = HttpLoggingInterceptor()
            // BODY level logs full headers and bodies of every request and response.
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            // Connect, write and read timeouts of 2 minutes each
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(interceptor)
                .build()

            // The system property solsaro.api.url points the client at another server, such as the
            // stand-in in stubs/; without it the written URL is used.
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("solsaro.api.url", BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
            return retrofit.create(TiktokDownloadApi::class.java)
        }
}
