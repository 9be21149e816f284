/*
 * Fills the tip layout from the item's content text, falling back to a fixed resource string when
 * that text is null or empty.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.MessageTipBinding
import chat.MessageItem
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder

/**
 * Binds a tip line (type -1); a tip without text is the one shown when a stranger's messages are used up.
 */
class MessageItemTipViewBinder : MessageItemBaseViewBinder<BaseViewHolder<MessageTipBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTipBinding> {
        return BaseViewHolder(MessageTipBinding.inflate(inflater, parent, false))
    }

    /**
     * Tip rows bind no avatar, time line or send state.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<MessageTipBinding>, item: MessageItem) {
        val text = item.content?.text
        // Both null and "" take the fallback; any other text, even only spaces, is shown as is.
        holder.binding.tvTip.text = if (text.isNullOrEmpty()) {
            ResourceUtils.getString(R.string.message_un_follow_limit_tip)
        } else {
            text
        }
    }
}
