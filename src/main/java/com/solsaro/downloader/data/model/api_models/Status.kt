/*
 * Holds the visibility, review and permission flags for one item as parsed from JSON by Gson, with
 * annotated fields matching snake_case keys.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * Most flags are JSON booleans, while download_status, private_status and reviewed are numbers and
 * review_result is a nested Review_result object.
 */
data class Status(

    @field:SerializedName("allow_comment") val allow_comment: Boolean,
    @field:SerializedName("allow_share") val allow_share: Boolean,
    @field:SerializedName("aweme_id") val aweme_id: Long,
    @field:SerializedName("download_status") val download_status: Long,
    @field:SerializedName("in_reviewing") val in_reviewing: Boolean,
    @field:SerializedName("is_delete") val is_delete: Boolean,
    @field:SerializedName("is_prohibited") val is_prohibited: Boolean,
    @field:SerializedName("private_status") val private_status: Long,
    @field:SerializedName("review_result") val review_result: Review_result,
    @field:SerializedName("reviewed") val reviewed: Long,
    @field:SerializedName("self_see") val self_see: Boolean
)
