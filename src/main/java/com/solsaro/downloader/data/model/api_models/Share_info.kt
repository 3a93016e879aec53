/*
 * Holds the sharing texts and links for one item as parsed from JSON by Gson, with each field
 * bound by its annotation to a snake_case key.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a key missing from the JSON is not checked against the
 * non-null types; bool_persist is read as a JSON number.
 */
data class Share_info(

    @field:SerializedName("bool_persist") val bool_persist: Int,
    @field:SerializedName("share_desc") val share_desc: String,
    @field:SerializedName("share_desc_info") val share_desc_info: String,
    @field:SerializedName("share_link_desc") val share_link_desc: String,
    @field:SerializedName("share_quote") val share_quote: String,
    @field:SerializedName("share_signature_desc") val share_signature_desc: String,
    @field:SerializedName("share_signature_url") val share_signature_url: String,
    @field:SerializedName("share_title") val share_title: String,
    @field:SerializedName("share_title_myself") val share_title_myself: String,
    @field:SerializedName("share_title_other") val share_title_other: String,
    @field:SerializedName("share_url") val share_url: String,
    @field:SerializedName("whatsapp_desc") val whatsapp_desc: String
)
