/*
 * Shows downloaded songs as rows with a long-press selection mode, where each row's checkbox
 * mirrors the isSelected flag on its DownloadFileModel. Each bind wires that row's listeners: a
 * tap outside selection mode sends the item to the callback, and a long press turns selection mode
 * on and rebinds every row. The flags on the currentList items are the only selection store, read
 * and written by setSelection, selectAll, getCheckedItems and getCheckedItemCount. Nested classes
 * feed the RecyclerView selection library with string keys built from videoId and supply a diff
 * callback that matches rows by videoId.
 */
package com.solsaro.downloader.ui.home.fragments.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.ViewRvSongBinding
import com.solsaro.downloader.utils.Helper

private const val TAG = "SongAdapter"

@Deprecated("Use SongAdapterNew Instead")
class SongAdapter(private val callback: IRVCallback) :
    ListAdapter<DownloadFileModel, SongAdapter.ViewHolder>(RVDiffUtilsCallback()) {

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ViewRvSongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    /**
     * Every change requests a full rebind, so each row's bind can show or hide its checkbox and
     * shift its content.
     */
    var selectionMode = false

        set(value) {
            notifyDataSetChanged()
            field = value
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)

        // The listener uses the position captured at bind time, not the holder's current position.
        holder.itemView.findViewById<ImageButton>(R.id.btn_more).setOnClickListener {
            callback.onShareClicked(getItem(position))
        }

        // Returning true consumes the long press, so no click follows it; this path only switches
        // selection mode on, never off.
        holder.itemView.setOnLongClickListener {
            if (!selectionMode) {
                callback.onSelectionModeEnable()
                selectionMode = !selectionMode
            }
            true
        }

        // In selection mode, flipping the checkbox also fires its checked-change listener when one
        // is attached, which writes the same value again.
        holder.itemView.setOnClickListener {
            if (selectionMode) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked =
                    !holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked
                holder.setSelection(
                    holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked,
                    holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
                )
            } else {
                callback.onItemSelected(getItem(position))
            }

        }

        // This listener is attached before bind, so the isChecked writes inside bind also trigger
        // it and store the same value back into the model.
        holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
            .setOnCheckedChangeListener { _, isChecked ->
                holder.setSelection(
                    isChecked,
                    holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
                )
            }
        holder.bind(data)
    }

    inner class ViewHolder(binding: ViewRvSongBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(item: DownloadFileModel) {
            if (selectionMode) {
                // The 50-pixel shift makes room for the checkbox that becomes visible on the left.
                itemView.findViewById<ConstraintLayout>(R.id.root).translationX = 50f
                itemView.findViewById<CheckBox>(R.id.cb_selection).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.root).translationX = 0f
                itemView.findViewById<CheckBox>(R.id.cb_selection).visibility = View.GONE
                // This writes false into the same model object that item refers to, so the
                // following call also applies false and rows are always unchecked outside
                // selection mode.
                setSelection(false, itemView.findViewById<CheckBox>(R.id.cb_selection))
            }
            setSelection(item.isSelected, itemView.findViewById<CheckBox>(R.id.cb_selection))
            // Row content is read through getItem at the holder's current position rather than
            // from the item argument.
            Glide.with(itemView.context)
                .load(getItem(absoluteAdapterPosition).downloadVideo.musicCover)
                .into(itemView.findViewById<ShapeableImageView>(R.id.img_song))
            itemView.findViewById<TextView>(R.id.tx_song_name).text =
                getItem(absoluteAdapterPosition).downloadVideo.musicName
            itemView.findViewById<TextView>(R.id.tx_song_descrip).text =
                getItem(absoluteAdapterPosition).downloadVideo.musicAlbum
            itemView.findViewById<TextView>(R.id.tx_song_duration).text =
                Helper.formatSecondsToMinutes(getItem(absoluteAdapterPosition).downloadVideo.duration.toInt())

        }


        /**
         * A new details object is built on each access, and its position and key are read when the
         * library calls them.
         */
        val itemDetails: ItemDetailsLookup.ItemDetails<String>
            get() = object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = absoluteAdapterPosition
                override fun getSelectionKey(): String =
                    getItem(absoluteAdapterPosition).videoId.toString()
            }

        fun setSelection(isSelected: Boolean, cbSelection: CheckBox) {
            cbSelection.isChecked = isSelected
            cbSelection.isSelected = isSelected
            // Storing the flag in the model lets the selection survive view recycling, and it is
            // what getCheckedItems and getCheckedItemCount count.
            currentList[absoluteAdapterPosition].isSelected = isSelected
        }
    }

    class MyItemKeyProvider(private val adapter: SongAdapter) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
        override fun getKey(position: Int): String? {
            return adapter.currentList[position].videoId.toString()
        }

        override fun getPosition(key: String): Int {
            // Returns -1, which equals RecyclerView.NO_POSITION, when no item has that key.
            return adapter.currentList.indexOfFirst { it.videoId.toString() == key }
        }
    }

    class MyItemDetailsLookup(private val recyclerView: RecyclerView) :
        ItemDetailsLookup<String>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
            // A touch outside every row yields null, so the library treats it as not on an item.
            recyclerView.findChildViewUnder(e.x, e.y)?.let { view ->
                return (recyclerView.getChildViewHolder(view) as ViewHolder).itemDetails
            }
            return null
        }
    }


    class RVDiffUtilsCallback : DiffUtil.ItemCallback<DownloadFileModel>() {
        override fun areItemsTheSame(
            oldItem: DownloadFileModel,
            newItem: DownloadFileModel
        ): Boolean {
            return oldItem.videoId == newItem.videoId
        }

        override fun areContentsTheSame(
            oldItem: DownloadFileModel,
            newItem: DownloadFileModel
        ): Boolean {
            // Relies on the model's equals, so a changed isSelected flag only counts as a content
            // change if equals compares it.
            return oldItem == newItem
        }
    }

    val getCheckedItems: List<DownloadFileModel>
        get() {
            return currentList.filter { it.isSelected }
        }

    // Selects every item, or clears the selection when all items are already selected
    fun selectAll() {
        // With 3 items all selected, newState is true and every flag becomes false; with 2 of 3
        // selected, newState is false and every flag becomes true.
        val newState= getCheckedItemCount == currentList.size
        currentList.forEach {
             it.isSelected= !newState
        }
        submitList(currentList)
        // ListAdapter ignores a submitList call with the list instance it already holds, so this
        // call is what rebinds the rows.
        notifyDataSetChanged()
    }

    val getCheckedItemCount: Int
        get() {
            return currentList.count {
                it.isSelected
            }
        }

    /**
     * Ids equal positions, so an item's stable id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
