/*
 * Gson maps one JSON entry here: bit_rate and quality_type as Long, gear_name and dub_infos as
 * strings, is_bytevc1 as a Long, and a nested Play_addr object.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Bit_rate(
    @SerializedName("bit_rate")
    val bit_rate: Long,
    @SerializedName("dub_infos")
    val dub_infos: String,
    @SerializedName("gear_name")
    val gear_name: String,
    @SerializedName("is_bytevc1")
    val is_bytevc1: Long,
    @SerializedName("play_addr")
    val play_addr: Play_addr,
    @SerializedName("quality_type")
    val quality_type: Long
)
