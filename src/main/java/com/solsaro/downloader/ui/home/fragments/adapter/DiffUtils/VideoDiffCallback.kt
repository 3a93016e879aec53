/*
 * Lets DiffUtil compute inserts, removals, moves and changes between two snapshots of downloaded
 * files for the video list. A row's identity is its awemeID together with its watermark flag.
 */
package com.solsaro.downloader.ui.home.fragments.adapter.DiffUtils

import androidx.recyclerview.widget.DiffUtil
import com.solsaro.downloader.data.model.DownloadFileModel

class VideoDiffCallback(
    private val oldList: List<DownloadFileModel>, private val newList: List<DownloadFileModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Because isWatermark is part of identity, the same awemeID with and without a watermark
        // forms two separate rows. Flipping the flag shows up as a removal plus an insertion, not
        // as a change.
        return oldItem.downloadVideo.awemeID == newItem.downloadVideo.awemeID &&
                oldItem.isWatermark == newItem.isWatermark
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // DiffUtil calls this only for pairs that already matched, so the isWatermark term is
        // always equal here. Description and authorName decide whether the row rebinds.
        return oldItem.downloadVideo.description == newItem.downloadVideo.description &&
                oldItem.downloadVideo.authorName == newItem.downloadVideo.authorName &&
                oldItem.isWatermark == newItem.isWatermark
    }
}
