/*
 * Binds one photo of a moment's photo grid, sizing it by the column count given at construction
 * and reporting taps by adapter position to OnPhotoClickListener. The size is set again on each
 * bind, so recycled views take the current grid's size.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentPhotoItemBinding
import density.DensityUtils

/**
 * One photo of a moment: a single photo shows large, a grid of 2 or 3 columns shows squares.
 */
class MomentPhotoBinder(
    private val columns: Int,
    private val listener: OnPhotoClickListener,
) : ItemViewDelegate<String, BaseViewHolder<MomentPhotoItemBinding>>() {

    /**
     * Receives the tapped photo's adapter position, for example to open a viewer at that index.
     */
    interface OnPhotoClickListener {
        fun onPhotoClick(position: Int)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentPhotoItemBinding> =
        BaseViewHolder(MomentPhotoItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentPhotoItemBinding>, item: String) {
        // One column gives a 200 dp square, and any other count gives 96 dp; with 3 columns each
        // photo is 96 dp wide and high.
        val size = DensityUtils.dpToPx(if (columns == 1) 200 else 96)
        holder.binding.ivPhoto.layoutParams = holder.binding.ivPhoto.layoutParams.apply {
            width = size
            height = size
        }
        holder.binding.ivPhoto.setImageUrl(item)
        // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) while the row
        // is being removed.
        holder.binding.ivPhoto.setOnClickListener { listener.onPhotoClick(holder.bindingAdapterPosition) }
    }
}
