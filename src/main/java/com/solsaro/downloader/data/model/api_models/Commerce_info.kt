/*
 * Gson reads three JSON keys into these properties, and every one of them is a Boolean, unlike the
 * Long and String fields of the other models.
 */
package com.solsaro.downloader.data.model.api_models

import com.google.gson.annotations.SerializedName

data class Commerce_info(
    @SerializedName("adv_promotable")
    val adv_promotable: Boolean,
    @SerializedName("auction_ad_invited")
    val auction_ad_invited: Boolean,
    @SerializedName("with_comment_filter_words")
    val with_comment_filter_words: Boolean
)
