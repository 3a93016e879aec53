/*
 * Shows downloaded songs in a RecyclerView, backed by a list of DownloadFileModel that the caller
 * passes in and that update and removeItem change in place. A tap hands the item to IRVCallback. A
 * long press turns on selection mode, which rebinds every row with a right shift and a visible
 * checkbox. Selection lives in each model's isSelected flag, so the checkbox handlers, selectAll,
 * getCheckedItemCount and getCheckedItems all read and write the same state.
 */
package com.solsaro.downloader.ui.home.fragments.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.ViewRvSongBinding
import com.solsaro.downloader.ui.home.fragments.adapter.DiffUtils.SongDiffCallback
import com.solsaro.downloader.utils.Helper

private const val TAG = "SongAdapterNew"

class SongAdapterNew(
    private val callback: IRVCallback,
    private val currentList: ArrayList<DownloadFileModel>
) : RecyclerView.Adapter<SongAdapterNew.ViewHolder>() {

    /**
     * Setting this rebinds every row; bind reads it to choose between the shifted row with a
     * checkbox and the plain row.
     */
    var selectionMode = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    init {
        Log.e(TAG, "INIT: ")
        // Since getItemId returns the position, each row's stable id is just its index.
        setHasStableIds(true)
    }

    /**
     * Counts models whose isSelected is true; with 3 of 5 selected this returns 3.
     */
    val getCheckedItemCount: Int
        get() {
            var count = 0
            for (model in currentList) {
                Log.e(TAG, "${model.downloadVideo.description}:  == check ${model.isSelected}")
                if (model.isSelected)
                    count++
            }
            return count
        }

    /**
     * Builds a new list on each call, holding the selected models in list order.
     */
    val getCheckedItems: List<DownloadFileModel>
        get() {
            val models: MutableList<DownloadFileModel> = ArrayList()
            for (model in currentList) {
                if (model.isSelected)
                    models.add(model)
            }
            return models
        }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position reports its own view type, so a holder made for one position is only reused
     * for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ViewRvSongBinding

        fun bind(item: DownloadFileModel) {

            // Outside selection mode the item's flag is cleared, so leaving selection mode drops
            // each row's selection as it rebinds. The setSelection call below then reapplies the
            // now false flag.
            if (selectionMode) {
                itemView.findViewById<ConstraintLayout>(R.id.root).translationX = 50f
                binding.cbSelection.visibility = View.VISIBLE
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.root).translationX = 0f
                binding.cbSelection.visibility = View.GONE
                setSelection(false, binding.cbSelection, item)
            }

            setSelection(item.isSelected, binding.cbSelection, item)

            Glide.with(itemView.context)
                .load(item.downloadVideo.musicCover)
                .into(binding.imgSong)
            binding.txSongName.text = item.downloadVideo.musicName
            binding.txSongDescrip.text = item.downloadVideo.musicAlbum
            // The duration is cut to whole seconds as an Int before Helper formats it.
            binding.txSongDuration.text =
                Helper.formatSecondsToMinutes(item.downloadVideo.duration.toInt())

        }

        /**
         * Keeps the checkbox's checked state, its selected state and the model flag in step; the
         * counts only read the model flag.
         */
        fun setSelection(isSelected: Boolean, cbSelection: CheckBox, item: DownloadFileModel) {
            Log.e(TAG, "setSelection: ${item.downloadVideo.authorName}  :: $isSelected")
            cbSelection.isChecked = isSelected
            cbSelection.isSelected = isSelected
            item.isSelected = isSelected
        }

        init {
            binding = ViewRvSongBinding.bind(itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_rv_song, parent, false)
        Log.e(TAG, "onCreateViewHolder: ")
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        Log.e(TAG, "getItemCount: ${currentList.size}")

        return currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every listener below captures this item, so clicks act on the model at the position
        // being bound.
        val myItem = currentList[holder.absoluteAdapterPosition]

        holder.itemView.findViewById<ImageButton>(R.id.btn_more).setOnClickListener {
            callback.onShareClicked(myItem)
        }

        // The callback hears about the mode change first, and only once. Returning true consumes
        // the press, so no click follows.
        holder.itemView.setOnLongClickListener {
            if (!selectionMode) {
                callback.onSelectionModeEnable()
                selectionMode = !selectionMode
            }
            true
        }

        holder.itemView.setOnClickListener {
            if (selectionMode) {

                // Flipping isChecked also fires the checked-change listener set below, which calls
                // setSelection with the same value.
                holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked =
                    !holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked
                holder.setSelection(
                    holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked,
                    holder.itemView.findViewById(R.id.cb_selection),
                    myItem
                )
            } else {
                callback.onItemSelected(myItem)
            }
        }

        // Attached before bind, so the isChecked write in bind also passes through here with the
        // item's current flag.
        holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
            .setOnCheckedChangeListener { _, isChecked ->
                holder.setSelection(
                    isChecked,
                    holder.itemView.findViewById(R.id.cb_selection),
                    myItem
                )
            }

        holder.bind(myItem)
    }

    fun selectAll() {
        // Acts as a toggle: with 2 of 5 selected, all 5 become selected; with 5 of 5, none stay
        // selected.
        val allItemSelected = getCheckedItemCount == currentList.size
        Log.e(TAG, "selectAll: $allItemSelected")
        for (model in currentList) {
            model.isSelected = !allItemSelected
        }
        notifyDataSetChanged()
    }

    fun update(newList: ArrayList<DownloadFileModel>) {
        Log.e(TAG, "update: OLD_LIST_SIZE ${currentList.size}")
        Log.e(TAG, "update: NEW_LIST_SIZE ${newList.size}")
        // The diff is computed while currentList still holds the old items, before the clear below
        // wipes them.
        val result = DiffUtil.calculateDiff(SongDiffCallback(currentList, newList))
        currentList.clear()
        currentList.addAll(newList)
        Log.e(TAG, "update: now_size ${currentList.size}")
        notifyDataSetChanged()
        result.dispatchUpdatesTo(this)

    }

    /**
     * Removes by index from the shared list and throws IndexOutOfBoundsException when pos is out
     * of range.
     */
    fun removeItem(pos: Int) {
        currentList.removeAt(pos)
    }
}
