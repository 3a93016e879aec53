/*
 * Carries the numeric counters for one item as parsed from JSON by Gson, each field bound by its
 * annotation to a snake_case key.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * Every count is Long, so values beyond the Int range parse without overflow.
 */
data class Statistics(

    @field:SerializedName("aweme_id") val aweme_id: Long,
    @field:SerializedName("comment_count") val comment_count: Long,
    @field:SerializedName("digg_count") val digg_count: Long,
    @field:SerializedName("download_count") val download_count: Long,
    @field:SerializedName("forward_count") val forward_count: Long,
    @field:SerializedName("lose_comment_count") val lose_comment_count: Long,
    @field:SerializedName("lose_count") val lose_count: Long,
    @field:SerializedName("play_count") val play_count: Long,
    @field:SerializedName("share_count") val share_count: Long,
    @field:SerializedName("whatsapp_share_count") val whatsapp_share_count: Long
)
