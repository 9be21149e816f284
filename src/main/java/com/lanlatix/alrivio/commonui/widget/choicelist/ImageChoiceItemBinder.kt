/*
 * Adapter delegate that draws one ImageChoiceModel as a square cell with a check icon and an image
 * loaded from url, and forwards taps as the item id. It never changes isCheck, so the owning list
 * toggles the model and rebinds to update the icon.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import app.ui.binding.ImageChoiceItemBinding

class ImageChoiceItemBinder(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<ImageChoiceModel, ViewBindingHolder<ImageChoiceItemBinding>>(){
    override fun onBindViewHolder(holder: ViewBindingHolder<ImageChoiceItemBinding>, item: ImageChoiceModel) {
        // Set on every bind, replacing the size from the inflated layout, so each cell is a square
        // of side itemSize.
        holder.binding.root.let {
            val layoutParams = it.layoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize
            it.layoutParams = layoutParams
        }
        if (item.isCheck) {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.choiceIcon.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.image.setImageUrl(item.url)
        // The listener is replaced on each bind, so a recycled cell reports the id of the item it
        // now shows.
        holder.binding.root.setOnClickListener { dispatchItemClick(item, it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ImageChoiceItemBinding> {
        return ViewBindingHolder(ImageChoiceItemBinding.inflate(inflater, parent, false))
    }

    private fun dispatchItemClick(choiceModel: ImageChoiceModel, view: View) {
        onItemClick.invoke(choiceModel.id)
    }

    companion object {
        /**
         * Computed once when the companion is first used, so a later change in screen width does
         * not resize cells. Example: screenWidth 1080 and dp(42f) returning 126 give (1080 - 126)
         * / 3 = 318.
         */
        private val itemSize = (DisplayUtils.screenWidth() - DisplayUtils.dp(42f)) / 3
    }
}
