/*
 * Lets RecyclerView's DiffUtil compare two snapshots of downloaded files for the song list. Rows
 * are matched by awemeID and count as unchanged while their music name and album stay equal.
 */
package com.solsaro.downloader.ui.home.fragments.adapter.DiffUtils

import androidx.recyclerview.widget.DiffUtil
import com.solsaro.downloader.data.model.DownloadFileModel

class SongDiffCallback(
    private val oldList: List<DownloadFileModel>,
    private val newList: List<DownloadFileModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity is awemeID alone, so the watermarked and plain copies of one video count as the
        // same song row.
        return oldItem.downloadVideo.awemeID == newItem.downloadVideo.awemeID
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Only musicName and musicAlbum are compared, so a change in any other field causes no
        // rebind.
        return oldItem.downloadVideo.musicName == newItem.downloadVideo.musicName &&
                oldItem.downloadVideo.musicAlbum == newItem.downloadVideo.musicAlbum
    }
}
