/*
 * Describes one music record from a JSON API response so that Gson can turn it into a Kotlin
 * object. Each property's @SerializedName gives the exact JSON key it reads, so the Kotlin name
 * may differ from the key, as with music_infoalbum, which is filled from "album". Nested objects
 * such as the covers, avatars, play and beat URLs, matched song and share info are parsed into
 * their own model classes in the same way.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-arg constructor, so Gson creates it without running the constructor, and the
 * non-null Kotlin types are not checked: a key missing from the JSON leaves a reference field null
 * and a numeric or Boolean field at zero or false. Only share_info is declared nullable. Elements
 * of artists, typed Any, arrive as Gson's generic values, such as maps for objects and Double for
 * numbers. Because this is a data class, equality, hashCode and copy cover every listed property.
 */
data class Music(
    @SerializedName("album")
    val music_infoalbum: String,
    @SerializedName("artists")
    val artists: List<Any>,
    @SerializedName("audition_duration")
    val audition_duration: Long,
    @SerializedName("author")
    val author: String,
    @SerializedName("author_deleted")
    val author_deleted: Boolean,
    @SerializedName("author_position")
    val author_position: String,
    @SerializedName("avatar_medium")
    val avatar_medium: Avatar_medium,
    @SerializedName("avatar_thumb")
    val avatar_thumb: Avatar_thumb,
    @SerializedName("binded_challenge_id")
    val binded_challenge_id: Long,
    @SerializedName("collect_stat")
    val collect_stat: Long,
    @SerializedName("cover_large")
    val cover_large: Cover_large,
    @SerializedName("cover_medium")
    val cover_medium: Cover_medium,
    @SerializedName("cover_thumb")
    val cover_thumb: Cover_thumb,
    @SerializedName("dmv_auto_show")
    val dmv_auto_show: Boolean,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("external_song_info")
    val external_song_info: List<String>,
    @SerializedName("extra")
    val extra: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("id_str")
    val id_str: Long,
    @SerializedName("is_audio_url_with_cookie")
    val is_audio_url_with_cookie: Boolean,
    @SerializedName("is_author_artist")
    val is_author_artist: Boolean,
    @SerializedName("is_commerce_music")
    val is_commerce_music: Boolean,
    @SerializedName("is_matched_metadata")
    val is_matched_metadata: Boolean,
    @SerializedName("is_original")
    val is_original: Boolean,
    @SerializedName("is_original_sound")
    val is_original_sound: Boolean,
    @SerializedName("is_pgc")
    val is_pgc: Boolean,
    @SerializedName("lyric_short_position")
    val lyric_short_position: String,
    @SerializedName("matched_pgc_sound")
    val matched_pgc_sound: Matched_pgc_sound,
    @SerializedName("matched_song")
    val matched_song: Matched_song,
    @SerializedName("mid")
    val mid: Long,
    @SerializedName("mute_share")
    val mute_share: Boolean,
    @SerializedName("offline_desc")
    val offline_desc: String,
    @SerializedName("owner_handle")
    val owner_handle: String,
    @SerializedName("owner_id")
    val owner_id: Long,
    @SerializedName("owner_nickname")
    val owner_nickname: String,
    @SerializedName("play_url")
    val play_url: Play_url,
    @SerializedName("position")
    val position: String,
    @SerializedName("prevent_download")
    val prevent_download: Boolean,
    @SerializedName("preview_end_time")
    val preview_end_time: Long,
    @SerializedName("preview_start_time")
    val preview_start_time: Double,
    @SerializedName("sec_uid")
    val sec_uid: String,
    @SerializedName("shoot_duration")
    val shoot_duration: Long,
    @SerializedName("source_platform")
    val source_platform: Long,
    @SerializedName("status")
    val status: Long,
    @SerializedName("strong_beat_url")
    val strong_beat_url: Strong_beat_url,
    @SerializedName("tag_list")
    val tag_list: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("user_count")
    val user_count: Long,
    @SerializedName("video_duration")
    val video_duration: Long,
    @SerializedName("share_info")
    val share_info: Share_info?
)
