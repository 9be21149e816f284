/*
 * Binds the row that titles a moment's likes, filling one text view with a formatted like count.
 * It shares MomentCountItemBinding with the reply count row and differs only in the string used.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentCountItemBinding
import momentdata.MomentLikeCountItem

/**
 * The title row of a moment's likes on its detail page.
 */
class MomentLikeCountItemViewBinder : ItemViewDelegate<MomentLikeCountItem, BaseViewHolder<MomentCountItemBinding>>() {

    /**
     * Inflated without attaching to parent, since the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentCountItemBinding> =
        BaseViewHolder(MomentCountItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentCountItemBinding>, item: MomentLikeCountItem) {
        // item.count fills the placeholder of the moment_detail_like_count string.
        holder.binding.root.text = ResourceUtils.getString(R.string.moment_detail_like_count, item.count)
    }
}
