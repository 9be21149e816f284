/*
 * Binds the placeholder row for an empty or failed moment list. Each bind sets the row's height
 * from the item and picks one of four messages by the item's type, so a reused view never keeps an
 * earlier height or text.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentEmptyItemBinding
import momentdata.MomentEmptyItem

/**
 * The placeholder row of an empty moment, reply or message list, as high as the item asks.
 */
class MomentEmptyItemViewBinder : ItemViewDelegate<MomentEmptyItem, BaseViewHolder<MomentEmptyItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentEmptyItemBinding> =
        BaseViewHolder(MomentEmptyItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentEmptyItemBinding>, item: MomentEmptyItem) {
        // The existing layout params are changed and set back, so the view lays itself out again
        // at the new height, for example 600 px when the item asks for 600.
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply { height = item.height }
        // The when has no else branch, so it covers every type; a new empty type needs its own
        // string here before this compiles.
        holder.binding.tvEmpty.text = ResourceUtils.getString(
            when (item.type) {
                MomentDataListErrorEmptyType.NoReply -> R.string.moment_empty_no_reply
                MomentDataListErrorEmptyType.NetError -> R.string.moment_empty_net_error
                MomentDataListErrorEmptyType.NoMoment -> R.string.moment_empty_no_moment
                MomentDataListErrorEmptyType.NoMessage -> R.string.moment_empty_no_message
            }
        )
    }
}
