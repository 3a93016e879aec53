/*
 * Shows downloaded videos as rows in a RecyclerView and supports a multi-select mode. The adapter
 * works on the caller's mutable list and stores each row's selection in the model's isSelected
 * flag, so the checked count and checked items are read back from the models rather than from the
 * views. A long press switches selection mode on through the callback, and the selectionMode
 * setter redraws every row. In selection mode a tap toggles the row's checkbox; otherwise the tap
 * is passed to the callback. update replaces the list contents and refreshes the rows, and
 * removeItem only edits the list.
 */
package com.solsaro.downloader.ui.home.fragments.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.IRVCallback
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.databinding.ViewRvVideoBinding
import com.solsaro.downloader.ui.home.fragments.adapter.DiffUtils.VideoDiffCallback
import com.solsaro.downloader.utils.Helper
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Tag used for every log call in this adapter.
 */
private const val TAG = "VideoAdapterNew"

/**
 * The list is shared with the caller, and update and removeItem change it in place, so the caller
 * sees those changes too.
 */
class VideoAdapterNew(
    private val callback: IRVCallback,
    private val currentList: ArrayList<DownloadFileModel>
): RecyclerView.Adapter<VideoAdapterNew.ViewHolder>() {
    /**
     * The setter redraws every row so that bind can show or hide the checkboxes and shift each row
     * for the new mode.
     */
    var selectionMode: Boolean = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    init {
        Log.e(TAG, "INIT: ")
        // Stable ids here are the positions from getItemId, so an id follows an index, not a
        // particular model.
        setHasStableIds(true)

    }

    /**
     * Returning the position gives each row its own view type, so a recycled holder is reused only
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * After a removal or insertion the same id maps to whatever model now sits at that index.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Scans every model's flag on each read; for example, five models with two selected return 2.
     */
    val getCheckedItemCount: Int
        get() {
            var count = 0

            for (model in  currentList){
                Log.e(TAG, "${model.downloadVideo.description }:  == check ${model.isSelected}")
                if (model.isSelected) {
                    count++
                }
            }
            return count
        }

    /**
     * Builds a new list of the selected models in list order, and returns an empty list when none
     * are selected.
     */
    val getCheckedItems: List<DownloadFileModel>
        get() {
            val list  = arrayListOf<DownloadFileModel>()

            for (model in  currentList){

                if (model.isSelected){
                    list.add(model)
                }
            }

            return list
        }


    // called when RV requires a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // access to the context object in the parent view group
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_rv_video, parent, false)
        Log.e(TAG, "onCreateViewHolder: ")

        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        Log.e(TAG, "getItemCount: ${currentList.size}")
        return currentList.size
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var binding: ViewRvVideoBinding = ViewRvVideoBinding.bind(itemView)

        fun bind(item: DownloadFileModel) {
            // Outside selection mode the model's flag is cleared before the call below, so
            // rebinding after leaving the mode deselects every row.
            if (selectionMode) {
                // shift the row to make room for the checkbox
                itemView.findViewById<ConstraintLayout>(R.id.root).translationX = 50.0f
                binding.cbSelection.visibility = View.VISIBLE
            }else{
                itemView.findViewById<ConstraintLayout>(R.id.root).translationX = 0.0f
                binding.cbSelection.visibility = View.GONE
                setSelection(false,binding.cbSelection,item)
            }

            //set the item selection
            setSelection(item.isSelected,binding.cbSelection,item)

            Glide.with(itemView.context)
                .load(item.downloadVideo.videoOriginCover)
                .into(itemView.findViewById<ShapeableImageView>(R.id.iv_category))

            Glide.with(itemView.context)
                .load(item.downloadVideo.authorCover)
                .into(itemView.findViewById<CircleImageView>(R.id.image_profile))

            itemView.findViewById<TextView>(R.id.tx_name_author).text =  item.downloadVideo.authorName

            itemView.findViewById<TextView>(R.id.tx_desc).text = item.downloadVideo.description

            // The duration is truncated to whole seconds before it is formatted.
            itemView.findViewById<TextView>(R.id.tx_duration).text = Helper.formatSecondsToMinutes(item.downloadVideo.duration.toInt())

            // The button label depends only on the model's isWatermark flag.
            if (item.isWatermark){
                itemView.findViewById<MaterialButton>(R.id.material_button).text = itemView.context.getString(R.string.watermark)
            }else{
                itemView.findViewById<MaterialButton>(R.id.material_button).text = itemView.context.getString(R.string.no_watermark)
            }
        }

        /**
         * Keeps the checkbox's checked state, its selected state and the model flag in step; the
         * count and list getters read only the model flag.
         */
        fun setSelection(
            isSelected: Boolean,
            cbSelection: CheckBox,
            item: DownloadFileModel
        ) {
            Log.e(TAG, "setSelection: ${item.downloadVideo.authorName}  :: $isSelected" )
            cbSelection.isChecked = isSelected
            cbSelection.isSelected = isSelected
            item.isSelected = isSelected
        }

    }

    // it binds the data with RV view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every listener below captures this model, which is looked up by the holder's absolute
        // position instead of the position parameter.
        val myItem = currentList[holder.absoluteAdapterPosition]

        holder.itemView.findViewById<ImageButton>(R.id.btn_more).setOnClickListener {
            callback.onShareClicked(myItem)
        }

        // Selection mode is switched on only when it is off, and returning true consumes the long
        // press.
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(view: View?): Boolean {

                if (!selectionMode){
                    callback.onSelectionModeEnable()
                    selectionMode = !selectionMode
                }
                return true
            }
        })

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val  cbSelection = holder.itemView.findViewById<CheckBox>(R.id.cb_selection)
                Log.e(TAG, "onBindViewHolder: ${cbSelection.isChecked}" )
                // Flipping isChecked also fires the checked-change listener below, which calls
                // setSelection with the same value as this explicit call.
                if (selectionMode) {
                    holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked =
                        !holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked
                    Log.e(TAG, "onBindViewHolder: ${!holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked}" )
                    holder.setSelection(
                        holder.itemView.findViewById<CheckBox>(R.id.cb_selection).isChecked,
                        holder.itemView.findViewById<CheckBox>(R.id.cb_selection),
                        myItem
                    )
                }else{
                    callback.onItemSelected(myItem)
                }
            }
        })

        // When setSelection changes isChecked, this listener fires again with the same value,
        // which writes the same flag a second time.
        holder.itemView.findViewById<CheckBox>(R.id.cb_selection).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                holder.setSelection(
                    isChecked,
                    holder.itemView.findViewById<CheckBox>(R.id.cb_selection),
                    myItem
                )
            }

        })
        holder.bind(myItem)

    }

    /**
     * Toggles between all and none: with 3 of 5 selected, all 5 become selected; with 5 of 5, all
     * become unselected.
     */
    fun selectAll() {
        val state = getCheckedItemCount == currentList.size
        Log.e(TAG, "selectAll: $state")
        for (item in currentList) {
            item.isSelected = !state
        }
        notifyDataSetChanged()
    }

    fun update(newList: ArrayList<DownloadFileModel>) {
        Log.e(TAG, "update: OLD_LIST_SIZE ${currentList.size}")
        Log.e(TAG, "update: NEW_LIST_SIZE ${newList.size}")
        // The diff is computed before the backing list is cleared, because the diff callback is
        // given both lists.
        val result = DiffUtil.calculateDiff(VideoDiffCallback(currentList, newList))

        currentList.clear()
        currentList.addAll(newList)
        Log.e(TAG, "update: now_size ${currentList.size}")
        // This sends a full refresh, and the diff's item-level notifications are sent after it.
        notifyDataSetChanged()
        result.dispatchUpdatesTo(this)
    }

    /**
     * This removes the model from the backing list only and sends no notification, so the caller
     * has to notify the adapter.
     */
    fun removeItem(pos: Int) {
        currentList.removeAt(pos)
    }


}
