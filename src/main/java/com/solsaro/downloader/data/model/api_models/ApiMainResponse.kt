/*
 * Holds one media item parsed from a JSON response by Gson, with each property filled from the
 * JSON key of the same name. Scalar fields keep counts, flags and text, and nested objects such as
 * the author, music, video and statistics are typed as separate model classes. Some nested objects
 * are declared nullable, and callers must null-check those before reading them.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class ApiMainResponse(
    @SerializedName("author")
    val author: Author?,
    @SerializedName("author_user_id")
    val author_user_id: Long,
    @SerializedName("aweme_acl")
    val aweme_acl: Aweme_acl?,
    @SerializedName("aweme_id")
    val aweme_id: Long,
    @SerializedName("aweme_type")
    val aweme_type: Long,
    @SerializedName("bodydance_score")
    val bodydance_score: Long,
    @SerializedName("cmt_swt")
    val cmt_swt: Boolean,
    @SerializedName("collect_stat")
    val collect_stat: Long,
    @SerializedName("commerce_info")
    val commerce_info: Commerce_info,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("desc_language")
    val desc_language: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("distribute_type")
    val distribute_type: Long,
    @SerializedName("group_id")
    val group_id: Long,
    @SerializedName("has_vs_entry")
    val has_vs_entry: Boolean,
    @SerializedName("is_ads")
    val is_ads: Boolean,
    @SerializedName("is_hash_tag")
    val is_hash_tag: Long,
    @SerializedName("is_pgcshow")
    val is_pgcshow: Boolean,
    @SerializedName("is_relieve")
    val is_relieve: Boolean,
    @SerializedName("is_top")
    val is_top: Long,
    @SerializedName("is_vr")
    val is_vr: Boolean,
    @SerializedName("item_comment_settings")
    val item_comment_settings: Long,
    @SerializedName("item_duet")
    val item_duet: Long,
    @SerializedName("item_react")
    val item_react: Long,
    @SerializedName("item_stitch")
    val item_stitch: Long,
    @SerializedName("label_top")
    val label_top: Label_top?,
    @SerializedName("misc_info")
    val misc_info: String,
    @SerializedName("music")
    val music: Music,
    @SerializedName("need_trim_step")
    val need_trim_step: Boolean,
    @SerializedName("need_vs_entry")
    val need_vs_entry: Boolean,
    @SerializedName("playlist_blocked")
    val playlist_blocked: Boolean,
    @SerializedName("prevent_download")
    val prevent_download: Boolean,
    @SerializedName("rate")
    val rate: Long,
    @SerializedName("region")
    val region: String,
    @SerializedName("risk_infos")
    val risk_infos: Risk_infos?,
    @SerializedName("share_info")
    val share_info: Share_info,
    @SerializedName("share_url")
    val share_url: String,
    @SerializedName("sort_label")
    val sort_label: String,
    @SerializedName("statistics")
    val statistics: Statistics?,
    @SerializedName("status")
    val status: Status?,
    @SerializedName("user_digged")
    val user_digged: Long,
    @SerializedName("video")
    val video: Video?,
    @SerializedName("video_control")
    val video_control: Video_control?,
    @SerializedName("with_promotional_music")
    val with_promotional_music: Boolean,
    @SerializedName("without_watermark")
    val without_watermark: Boolean
)
