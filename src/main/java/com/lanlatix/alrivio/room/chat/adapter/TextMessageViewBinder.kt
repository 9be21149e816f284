/*
 * Renders one text chat message in a list row: the message text with tappable mentions, the
 * sender's member info and room role, and, for the user's own messages, a greeting-gift button.
 * The adapter creates a ViewHolder that inflates TextMessageBinding, and bind() fills it for each
 * item. The holder keeps the bound message in chatMessage, which its long-click, avatar-click and
 * asynchronous member callbacks read. Member details come either from data carried on the message
 * or from a lookup through the injected listeners.
 */
package com.lanlatix.alrivio.room.chat.adapter

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as ChatItemViewBinder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import anchorinfo.AnchorInfoListener
import message.ChatMessage
import message.TextMessage
import qg.ChatMessageActionListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.commonui.text.DataBindingSpanHelper
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.RoomMember
import roomproto.RoomMemberConverter
import eh.MedalListLister
import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister
import app.span.AtUserDataBindingSpan as ClickableSpanItem
import viewbinding.TextMessageBinding
import viewutil.ViewVisibilityUtils

class TextMessageViewBinder(
    val avatarClickListener: ChatMessageActionListener,
    val memberInfoLister: MemberInfoLister,
    val anchorInfoListener: AnchorInfoListener,
    val memberRoomRoleLister : MemberRoomRoleLister,
    val medalListener: MedalListLister,
) : ChatItemViewBinder<ChatMessage, TextMessageViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(TextMessageBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: TextMessageBinding) : BaseViewHolder<TextMessageBinding>(binding) {

        /**
         * Current message for this recycled holder; null until the first bind, and compared by
         * identity so late callbacks can tell whether the row has been rebound.
         */
        private var chatMessage: ChatMessage? = null

        init {
            // Returns false when nothing is bound yet, so the long press is not consumed.
            binding.root.setOnLongClickListener {
                chatMessage?.let { message ->
                    avatarClickListener.popupMessageOpWindow(binding.msg, message)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
            binding.memberView.avatarClick = {
                chatMessage?.let {
                    avatarClickListener.onAvatarClick(it.sendUid)
                }
            }
        }

        fun bind(message: ChatMessage) {
            chatMessage = message
            // Non-text content stops here after storing chatMessage, so the text, member and gift
            // views keep what an earlier bind set.
            val item1 = (message.content as? TextMessage) ?: return
            val items = item1.spanItems
            if (items.isNullOrEmpty()) {
                binding.msg.text = item1.text
            } else {
                // Spans are changed in place on every bind: each mention span gets a click that
                // opens the mentioned uid's profile and a fixed highlight colour.
                items.forEach { spanItem ->
                    if (spanItem is ClickableSpanItem) {
                        spanItem.onClickAction = { avatarClickListener.onAvatarClick(spanItem.uid) }
                        spanItem.color = ResourceUtils.getColor(R.color.color_FFFFDC78)
                    }
                }
                binding.msg.apply {
                    // Without this movement method the clickable spans in the TextView would not
                    // receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = DataBindingSpanHelper.applySpans(item1.text, *items.toTypedArray())
                }
            }

            val uid = message.sendUid
            val info = message.memberData?.let { RoomMemberConverter.toRoomMember(it) }
            if (info == null) {
                // The member lookup may answer after this holder is recycled; the identity check
                // drops a result that belongs to an older message.
                memberInfoLister.getMemberInfo(uid) { bind ->
                    if (chatMessage === message) {
                        bindMember(bind)
                    }
                }
            } else {
                bindMember(info)
            }

            binding.memberView.updateRoomRole(memberRoomRoleLister.getMemberRole(uid))

            // The gift button is shown only for the user's own messages that carry sayHiGifts, and
            // only the first gift is used; the return skips the hide below.
            if (message.sendUid == ProfileManager.getMyUid()) {
                val list = item1.sayHiGifts
                if (!list.isNullOrEmpty()) {
                    binding.ivSendGift.run {
                        ViewVisibilityUtils.show(this)
                        val say = item1.sayHiGifts?.firstOrNull()
                        setImageUrl(say?.giftIconUrl)
                        setOnClickListener {
                            say?.let {
                                avatarClickListener.sendSayHiGift(it)
                            }
                        }
                    }
                    return
                }
            }
            // Every other path hides the button, so a recycled row never keeps a stale gift.
            ViewVisibilityUtils.hide(binding.ivSendGift)
        }

        private fun bindMember(bind: RoomMember?) {
            binding.memberView.apply {
                updateMemberInfo(bind)
                anchorInfoListener.checkIsAnchor { b ->
                    updateHighPotential(b, bind)
                }
                // With no medal items, medals are fetched from vipLevel (0 when missing) and the
                // raw medal list; the result is cut to at most three, and a null or empty result
                // clears the medals.
                if (bind?.medalItems.isNullOrEmpty()) {
                    medalListener.getMedalList(bind?.vipLevel?:0,bind?.medals?:emptyList()){
                        if(it.isNullOrEmpty()){
                            updateMedals(null)
                        }else{
                            updateMedals(CollectionExt.safeSubList(it, 0, 3))
                        }
                    }
                }else{
                    //获取前三个数据
                    bind?.medalItems?.apply {
                        updateSimpleMedals(CollectionExt.safeSubList(this, 0, 3))
                    }
                }
            }
            // The background is set even when bind is null.
            setContentBg(binding.msg, bind)
        }
    }
}
