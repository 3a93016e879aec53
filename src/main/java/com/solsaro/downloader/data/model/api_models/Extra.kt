/*
 * Gson reads a JSON object's fatal_item_ids list, logid string and now number into these fields.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Extra(
    @SerializedName("fatal_item_ids")
    val fatal_item_ids: List<String>,
    @SerializedName("logid")
    val logid: String,
    @SerializedName("now")
    val now: Long
)
