/*
 * Holds one author record that Gson parses from JSON, with four nested avatar objects and a flat
 * set of string, number and flag fields. Each @SerializedName key matches its property name
 * exactly, so renaming a property keeps the JSON mapping only while the annotation stays
 * unchanged.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection instead of through this constructor, because there is
 * no no-arg constructor. A key missing from the JSON can therefore leave a non-null String or
 * avatar property null at runtime, and a missing Long or Boolean property reads as 0 or false.
 */
data class Author(
    @SerializedName("avatar_168x168")
    val avatar_168x168: Avatar_168x168,
    @SerializedName("avatar_larger")
    val avatar_larger: Avatar_larger,
    @SerializedName("avatar_medium")
    val avatar_medium: Avatar_medium,
    @SerializedName("avatar_thumb")
    val avatar_thumb: Avatar_thumb,
    @SerializedName("comment_filter_status")
    val comment_filter_status: Long,
    @SerializedName("comment_setting")
    val comment_setting: Long,
    @SerializedName("commerce_user_level")
    val commerce_user_level: Long,
    @SerializedName("custom_verify")
    val custom_verify: String,
    @SerializedName("download_setting")
    val download_setting: Long,
    @SerializedName("duet_setting")
    val duet_setting: Long,
    @SerializedName("enterprise_verify_reason")
    val enterprise_verify_reason: String,
    @SerializedName("follow_status")
    val follow_status: Long,
    @SerializedName("follower_count")
    val follower_count: Long,
    @SerializedName("ins_id")
    val ins_id: String,
    @SerializedName("is_ad_fake")
    val is_ad_fake: Boolean,
    @SerializedName("is_block")
    val is_block: Boolean,
    @SerializedName("is_star")
    val is_star: Boolean,
    @SerializedName("language")
    val language: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("prevent_download")
    val prevent_download: Boolean,
    @SerializedName("qa_status")
    val qa_status: Long,
    @SerializedName("region")
    val region: String,
    @SerializedName("room_id")
    val room_id: Long,
    @SerializedName("sec_uid")
    val sec_uid: String,
    @SerializedName("secret")
    val secret: Long,
    @SerializedName("short_id")
    val short_id: Long,
    @SerializedName("stitch_setting")
    val stitch_setting: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("unique_id")
    val unique_id: String
)
