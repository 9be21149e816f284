/*
 * Binds the line saying a member entered the room, and its optional greeting button.
 * onBindViewHolder formats the nickname into the line and sends taps on it to the listener's
 * onAvatarClick. It shows the button only when the listener allows greetings, the message is not
 * yet used and the newcomer is not the current user.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.ItemChatNoticeBinding
import message.ChatMessage
import message.ChatTextContent
import qg.ChatMessageActionListener
import viewutil.ViewVisibilityUtils

/**
 * Binds the line telling that a member entered the room; the name opens the member's card, and
 * while greetings are offered, others get a say-hi button that is used once.
 */
class EnterNotificationViewBinder(
    private val l: ChatMessageActionListener
) : BaseItemBinder<ChatMessage, BaseViewHolder<ItemChatNoticeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemChatNoticeBinding> {
        return BaseViewHolder(ItemChatNoticeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatNoticeBinding>, item: ChatMessage) {
        // Messages whose content is not ChatTextContent are left unbound.
        val content = item.content as? ChatTextContent ?: return
        val binding = holder.binding
        binding.tvContent.text = ResourceUtils.getString(R.string.room_chat_enter_room, content.nickname)
        binding.tvContent.setOnClickListener { l.onAvatarClick(content.uid) }
        if (l.showSayHi() && !content.isUsed && content.uid != ProfileManager.getMyUid()) {
            ViewVisibilityUtils.visible(binding.btnAction)
            binding.btnAction.text = ResourceUtils.getString(R.string.room_chat_say_hi)
            binding.btnAction.setOnClickListener {
                // The button is hidden before the callback, so further taps on this row cannot
                // send a second greeting.
                ViewVisibilityUtils.gone(binding.btnAction)
                l.sayHi(content.uid, item)
            }
        } else {
            // A recycled holder may still show the button from an earlier message; hiding it here
            // keeps it off rows that do not qualify.
            ViewVisibilityUtils.gone(binding.btnAction)
        }
    }
}
