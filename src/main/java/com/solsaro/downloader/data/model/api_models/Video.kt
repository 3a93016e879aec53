/*
 * Maps one JSON video object into Kotlin properties, with each key bound by @SerializedName and
 * nested objects mapped to their own data types. Scalar fields keep their JSON types: numbers as
 * Long, flags as Boolean and text as String.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without running its constructor when no no-arg constructor exists, so a
 * key missing from the JSON can leave a non-null property null. Because big_thumbs,
 * misc_download_addrs and tags are declared as String, a JSON array or object under those keys
 * makes parsing throw.
 */
data class Video(
    @SerializedName("ai_dynamic_cover")
    val ai_dynamic_cover: Ai_dynamic_cover,
    @SerializedName("ai_dynamic_cover_bak")
    val ai_dynamic_cover_bak: Ai_dynamic_cover_bak,
    @SerializedName("animated_cover")
    val animated_cover: Animated_cover,
    @SerializedName("big_thumbs")
    val big_thumbs: String,
    @SerializedName("bit_rate")
    val bit_rate: List<Bit_rate>,
    @SerializedName("cdn_url_expired")
    val cdn_url_expired: Long,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("download_addr")
    val download_addr: Download_addr,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("dynamic_cover")
    val dynamic_cover: Dynamic_cover,
    @SerializedName("has_watermark")
    val has_watermark: Boolean,
    @SerializedName("height")
    val height: Long,
    @SerializedName("is_bytevc1")
    val is_bytevc1: Long,
    @SerializedName("is_callback")
    val is_callback: Boolean,
    @SerializedName("misc_download_addrs")
    val misc_download_addrs: String,
    @SerializedName("need_set_token")
    val need_set_token: Boolean,
    @SerializedName("origin_cover")
    val origin_cover: Origin_cover,
    @SerializedName("play_addr")
    val play_addr: Play_addr,
    @SerializedName("play_addr_bytevc1")
    val play_addr_bytevc1: Play_addr_bytevc1,
    @SerializedName("play_addr_h264")
    val play_addr_h264: Play_addr_h264,
    @SerializedName("ratio")
    val ratio: String,
    @SerializedName("tags")
    val tags: String,
    @SerializedName("width")
    val width: Long
)
