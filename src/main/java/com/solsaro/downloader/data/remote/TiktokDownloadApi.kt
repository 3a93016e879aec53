/*
 * Declares a Retrofit service with two suspend GET calls. Each call passes one ID as a query
 * parameter, and the converter turns the body into a response model.
 */
package com.solsaro.downloader.data.remote

import com.solsaro.downloader.data.model.api_models.ApiRootResponse
import com.solsaro.downloader.data.model.api_models.MusicRootResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TiktokDownloadApi {

    @Headers(
        "Content-Type: application/json",
        "x-rapidapi-host: scraptik.p.rapidapi.com",
        "x-rapidapi-key: YOUR_RAPIDAPI_KEY",
    )
    /**
     * videoId becomes the aweme_id query value, for example get-post?aweme_id=123, resolved
     * against the Retrofit base URL.
     */
    @GET("get-post")
    suspend fun fetchPostDetails(
        @Query("aweme_id")
        videoId: String
    ): ApiRootResponse


    @Headers(
        "Content-Type: application/json",
        "x-rapidapi-host: scraptik.p.rapidapi.com",
        "x-rapidapi-key: YOUR_RAPIDAPI_KEY",
    )
    @GET("get-music")
    suspend fun fetchPostSongDetails(
        @Query("music_id")
        songId: String
    ): MusicRootResponse
}
