package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.RoomGuessFrequencyMessageBinding
import chat.content.ChatMessage
import chat.content.GuessGameMsgContent
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

class SystemMessageViewBinder : ItemViewDelegate<ChatMessage, BindingViewHolder<RoomGuessFrequencyMessageBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomGuessFrequencyMessageBinding> {
        return BindingViewHolder(RoomGuessFrequencyMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomGuessFrequencyMessageBinding>, item: ChatMessage) {
        val content = item.content as? GuessGameMsgContent ?: return
        val systemString = ResourceUtil.getString(R.string.commonui_system)
        val messageString = content.text
        val sb = SpannableStringBuilder(systemString)
        sb.applySpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.color_FFFFAA45)), 0, systemString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append(messageString)
        holder.binding.tvContent.text = sb
    }
}
