/*
 * Binds one moment notification row from a MomentDetailItem: tvMsg formats who acted through
 * setMsgContent, and tvContent shows the moment's own text.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentMessageItemBinding
import momentdata.MomentDetailItem

/**
 * One moment notification: who liked or answered the moment, and the moment's text.
 */
class MomentMessageBinder : ItemViewDelegate<MomentDetailItem, BaseViewHolder<MomentMessageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentMessageItemBinding> =
        BaseViewHolder(MomentMessageItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentMessageItemBinding>, item: MomentDetailItem) {
        // The whole item is handed over, so the view picks who acted and how from it.
        holder.binding.tvMsg.setMsgContent(item)
        // Null when the moment has no inner content, which leaves the text view empty.
        holder.binding.tvContent.text = item.content.content?.text
    }
}
