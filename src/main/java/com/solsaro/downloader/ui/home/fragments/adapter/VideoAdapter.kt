/*
 * Shows downloaded videos in a RecyclerView with a multi-select mode, where each row is identified
 * by a key made of the video id followed by the watermark flag. Selection state lives on each
 * DownloadFileModel's isSelected flag. ViewHolder.setSelection writes it, and the checked-item
 * getters and selectAll read it. A long press turns selectionMode on and rebinds every row, so
 * bind shifts the content and shows the checkboxes; taps then toggle checkboxes instead of calling
 * onItemSelected. The diff callback, the item details and MyItemKeyProvider each build the same
 * key string, so all three must stay in step for a SelectionTracker to map keys to rows.
 */
package com.solsaro.downloader.ui.home.fragments.adapter

import android.util.Log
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
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.ViewRvVideoBinding
import com.solsaro.downloader.utils.Helper

import de.hdodenhof.circleimageview.CircleImageView

private const val TAG = "VideoAdapter"

@Suppress("DEPRECATION")
@Deprecated("Use VideoAdapterNew Instead")
class VideoAdapter(
    private val callback: IRVCallback
) : ListAdapter<DownloadFileModel, VideoAdapter.ViewHolder>(RVDiffUtilsCallback()) {

    init {
        Log.e(TAG, "INIT: ")
        // Stable ids are the row position (see getItemId), so an id names a slot rather than a
        // video; inserting or reordering items changes which video an id refers to.
        setHasStableIds(true)
    }

    var tracker: SelectionTracker<String>? = null

    /**
     * Setting this calls notifyDataSetChanged, so every row's bind runs again and shows or hides
     * its checkbox and offset.
     */
    var selectionMode: Boolean = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    /**
     * Counts the isSelected flags across currentList; for example, 3 selected out of 5 gives 3.
     */
    val getCheckedItemCount: Int
        get() = currentList.count { it.isSelected }

    /**
     * Builds a new list of the selected items in list order; the entries are the same model
     * objects held in currentList.
     */
    val getCheckedItems: List<DownloadFileModel>
        get() {
            val result = mutableListOf<DownloadFileModel>()
            for (item in currentList)
                if (item.isSelected)
                    result.add(item)
            return result
        }

    override fun getItemCount(): Int {
        Log.e(TAG, "getItemCount: ${currentList.size}")
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewRvVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        Log.e(TAG, "onCreateViewHolder: ")
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e(TAG, "onBindViewHolder: ")
        val item = getItem(holder.absoluteAdapterPosition)

        with(holder.itemView) {
            // The listener reads the item when the click happens, so it reports whatever item the
            // holder shows at that moment.
            findViewById<ImageButton>(R.id.btn_more).setOnClickListener {
                callback.onShareClicked(getItem(holder.absoluteAdapterPosition))
            }
        }


        // Only the first long press turns selection mode on and notifies the callback; later long
        // presses do nothing else. Each one returns true to consume the event, so no click
        // follows.
        holder.itemView.setOnLongClickListener {
            Log.e(TAG, "onBindViewHolder: ")
            if (!selectionMode) {
                callback.onSelectionModeEnable()
                selectionMode = !selectionMode
            }
            return@setOnLongClickListener true
        }

        // In selection mode a tap flips the checkbox. That change also fires the listener set
        // below, so setSelection runs twice with the same value. Outside selection mode the tap
        // opens the item through onItemSelected.
        holder.itemView.setOnClickListener {
            val checkBox = holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
            Log.e(TAG, "onBindViewHolder: ${checkBox.isChecked}")
            if (selectionMode) {
                checkBox.isChecked = !checkBox.isChecked
                holder.setSelection(checkBox.isChecked, checkBox)
            } else {
                callback.onItemSelected(getItem(holder.absoluteAdapterPosition))
            }
        }
            // Any change to the checked state, whether from a tap or from code, is written back
            // into the item's isSelected flag.
            holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
            .setOnCheckedChangeListener { _, isChecked ->
                holder.setSelection(isChecked, holder.itemView.findViewById(R.id.cb_selection))
            }

        holder.bind(item)
        // Rows are never recycled, so each bound view stays tied to the position it was bound for.
        holder.setIsRecyclable(false)
    }

    /**
     * Acts as a toggle. If every item is selected it clears them all; otherwise it selects all.
     * With 2 of 5 selected, isAllSelected is false and all five become true. On an empty list 0 ==
     * 0, so nothing changes.
     */
    fun selectAll() {
        val isAllSelected = getCheckedItemCount == currentList.size
        Log.e(TAG, "selectAll: $isAllSelected")

        currentList.onEach { it.isSelected = !isAllSelected }
            .run {
                // The items were changed in place, so the old and new lists hold the same objects
                // and the diff finds no change; notifyDataSetChanged forces the rows to rebind.
                submitList(this)
                notifyDataSetChanged()
            }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Every position gets its own view type, so holders are never shared between rows.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(
        binding: ViewRvVideoBinding,
    ) : RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Gives a SelectionTracker the position and key of this row. Both are read on each call,
         * so they follow the holder's current position.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int {
                    Log.e(TAG, "getPosition: $absoluteAdapterPosition")
                    return absoluteAdapterPosition
                }

                // The key is videoId followed by isWatermark; for example, a videoId of 42 with a
                // watermark gives "42true".
                override fun getSelectionKey(): String {
                    val key =
                        "${getItem(absoluteAdapterPosition).videoId}${getItem(absoluteAdapterPosition).isWatermark}"
                    Log.e(TAG, "getSelectionKey: $key")
                    return key
                }
            }

        fun bind(item: DownloadFileModel) {
            with(itemView) {

                // In selection mode the root shifts 50 pixels to the right to make room for the
                // checkbox. Leaving selection mode hides the checkbox and clears the item's
                // isSelected flag.
                if (selectionMode) {
                    findViewById<ConstraintLayout>(R.id.root).apply {
                        translationX = 50F
                    }
                    findViewById<CheckBox>(R.id.cb_selection).visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.root).apply {
                        translationX = 0F
                    }
                    findViewById<CheckBox>(R.id.cb_selection).apply {
                        this.visibility = View.GONE
                        setSelection(false, this)
                    }
                }
                // This runs after the branch above. Outside selection mode, the call above has
                // already cleared item.isSelected, so this call keeps the row unchecked.
                setSelection(item.isSelected, findViewById(R.id.cb_selection))

                Glide.with(itemView.context).load(getItem(absoluteAdapterPosition).downloadVideo.videoOriginCover).into(findViewById<ShapeableImageView>(R.id.iv_category))
                Glide.with(itemView.context).load(getItem(absoluteAdapterPosition).downloadVideo.authorCover).into(findViewById<CircleImageView>(R.id.image_profile))
                findViewById<TextView>(R.id.tx_name_author).text =
                    getItem(absoluteAdapterPosition).downloadVideo.authorName
                findViewById<TextView>(R.id.tx_desc).text =
                    getItem(absoluteAdapterPosition).downloadVideo.description
                // The duration is truncated to Int before it is formatted.
                findViewById<TextView>(R.id.tx_duration).text =
                    Helper.formatSecondsToMinutes(getItem(absoluteAdapterPosition).downloadVideo.duration.toInt())
                val isWatermark = getItem(absoluteAdapterPosition).isWatermark
                if (isWatermark) findViewById<MaterialButton>(R.id.material_button).text =
                    itemView.context.getString(R.string.watermark)
                else findViewById<MaterialButton>(R.id.material_button).text =
                    itemView.context.getString(R.string.no_watermark)
            }
        }

        /**
         * Sets the checkbox's checked and selected states and the flag on the list item at the
         * holder's current position; the checked-item getters read that flag.
         */
        fun setSelection(isSelected: Boolean, cbSelection: CheckBox) {
            cbSelection.isChecked = isSelected
            cbSelection.isSelected = isSelected
            currentList[absoluteAdapterPosition].isSelected = isSelected
        }
    }

    /**
     * Identity uses the same key as selection. Contents compare only awemeID, isSong and
     * isWatermark, so changes to other fields do not count as a change when diffing.
     */
    class RVDiffUtilsCallback : DiffUtil.ItemCallback<DownloadFileModel>() {
        override fun areItemsTheSame(
            oldItem: DownloadFileModel,
            newItem: DownloadFileModel
        ): Boolean {
            val oldKey = "${oldItem.videoId}${oldItem.isWatermark}"
            val newKey = "${newItem.videoId}${newItem.isWatermark}"
            Log.e(TAG, "areItemsTheSame: ${oldKey == newKey}")
            return oldKey == newKey
        }

        override fun areContentsTheSame(
            oldItem: DownloadFileModel,
            newItem: DownloadFileModel
        ): Boolean {
            Log.e(TAG, "areContentsTheSame: ${oldItem == newItem}")
            return oldItem.downloadVideo.awemeID == newItem.downloadVideo.awemeID &&
                    oldItem.isSong == newItem.isSong &&
                    oldItem.isWatermark == newItem.isWatermark
        }
    }

    /**
     * SCOPE_CACHED means the tracker only asks for keys of rows that are currently laid out or
     * cached.
     */
    class MyItemKeyProvider(private val adapter: VideoAdapter) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {

        override fun getKey(position: Int): String {
            Log.e(TAG, "getKey: position - $position")
            return adapter.currentList[position].videoId.toString() +
                    adapter.currentList[position].isWatermark.toString()
        }

        /**
         * Searches the list from the start and returns -1 (RecyclerView.NO_POSITION) when no item
         * matches the key.
         */
        override fun getPosition(key: String): Int {
            Log.e(TAG, "getPosition: key = $key")
            return adapter.currentList
                .indexOfFirst {
                    "${it.videoId}${it.isWatermark}" == key
                }
        }
    }

    class MyItemDetailsLookup(private val recyclerView: RecyclerView) :
        ItemDetailsLookup<String>() {
        /**
         * Returns null when the touch is not over any row; otherwise the cast expects every child
         * holder to be this adapter's ViewHolder.
         */
        override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<String>? {
            Log.e(TAG, "getItemDetails: ")
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            if (view != null) {
                return (recyclerView.getChildViewHolder(view) as VideoAdapter.ViewHolder).getItemDetails()
            }
            return null
        }
    }
}
