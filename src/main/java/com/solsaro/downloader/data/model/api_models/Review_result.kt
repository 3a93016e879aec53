/*
 * Wraps a single numeric review_status value that Gson reads from JSON.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Review_result(
    @SerializedName("review_status")
    val review_status: Long
)
