/*
 * Draws a fixed tip row for each HintItem, reusing the shared tip layout and filling its single
 * text view from a string resource.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.MessageTipBinding
import chat.HintItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder

/**
 * Binds the tip at the end of the AI conversation while the AI has not answered.
 */
class HintItemViewBinder : BaseItemBinder<HintItem, BaseViewHolder<MessageTipBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTipBinding> {
        // Passes false so the list attaches the view itself, not the inflater.
        return BaseViewHolder(MessageTipBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageTipBinding>, item: HintItem) {
        // The item's own fields are never read, so every HintItem shows the same text.
        holder.binding.tvTip.text = ResourceUtils.getString(R.string.message_chat_ai_busy)
    }
}
