/*
 * Wraps the single impr_id string that Gson reads from a JSON object.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Log_pb(
    @SerializedName("impr_id")
    val impr_id: String
)
