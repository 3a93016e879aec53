/*
 * Gson maps a JSON object here and parses three nested objects through their own classes;
 * platform_list stays a String and share_list_status a Long.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Aweme_acl(
    @SerializedName("download_general")
    val download_general: Download_general,
    @SerializedName("download_mask_panel")
    val download_mask_panel: Download_mask_panel,
    @SerializedName("platform_list")
    val platform_list: String,
    @SerializedName("share_general")
    val share_general: Share_general,
    @SerializedName("share_list_status")
    val share_list_status: Long
)
