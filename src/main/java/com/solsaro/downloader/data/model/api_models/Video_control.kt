/*
 * Holds one JSON object of per-post control flags as Gson reads it. Each @SerializedName ties a
 * property to its JSON key, so renaming a Kotlin property leaves the mapping unchanged.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * Six allow_ fields arrive as Booleans. The other five arrive as Long codes whose meanings this
 * class does not define.
 */
data class Video_control(
    @SerializedName("allow_download")
    val allow_download: Boolean,
    @SerializedName("allow_duet")
    val allow_duet: Boolean,
    @SerializedName("allow_dynamic_wallpaper")
    val allow_dynamic_wallpaper: Boolean,
    @SerializedName("allow_music")
    val allow_music: Boolean,
    @SerializedName("allow_react")
    val allow_react: Boolean,
    @SerializedName("allow_stitch")
    val allow_stitch: Boolean,
    @SerializedName("draft_progress_bar")
    val draft_progress_bar: Long,
    @SerializedName("prevent_download_type")
    val prevent_download_type: Long,
    @SerializedName("share_type")
    val share_type: Long,
    @SerializedName("show_progress_bar")
    val show_progress_bar: Long,
    @SerializedName("timer_status")
    val timer_status: Long
)
