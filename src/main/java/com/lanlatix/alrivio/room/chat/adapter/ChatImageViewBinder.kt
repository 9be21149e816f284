/*
 * Renders image messages in a room chat list. The binder inflates one view holder per row and
 * hands each ChatMessage to it. The holder sizes the image from one shared long-side dimension,
 * opens a preview on tap and fills the sender's info view. Sender details come from the message's
 * own member data, or else from an asynchronous lookup. Medals come from the member, or else from
 * a second asynchronous lookup.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import anchorinfo.AnchorInfoListener
import chatlistener.AvatarClickListener
import message.ChatMessage
import message.ImageContent
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMember
import media.openImagePreview
import eh.MedalListLister
import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister
import roombinding.ItemChatImageBinding
import roomproto.RoomMemberConverter
import viewext.getActivity

class ChatImageViewBinder(
    private val l: AvatarClickListener,
    private val memberInfoLister: MemberInfoLister,
    private val anchorInfoListener: AnchorInfoListener,
    private val memberRoomRoleLister: MemberRoomRoleLister,
    private val medalListener: MedalListLister
) : BaseItemBinder<ChatMessage, ChatImageViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemChatImageBinding) :
        BaseViewHolder<ItemChatImageBinding>(binding) {

        /**
         * Holds the currently bound message. The avatar click handler set once in init reads it,
         * and it lets lookups that finish after a rebind be dropped.
         */
        private var message: ChatMessage? = null

        init {
            binding.userInfoView.avatarClick = {
                message?.let { l.onAvatarClick(it.sendUid) }
            }
        }

        fun bindMessage(message: ChatMessage) {
            this.message = message
            // Messages whose content is not ImageContent stop here, after being recorded as the
            // current message.
            val content = message.content as? ImageContent ?: return
            // Square images use the long side for both edges; otherwise the shorter edge is 3/4 of it.
            with(binding.ivChatImg.layoutParams) {
                if (content.width == content.height) {
                    width = longSide
                    height = longSide
                } else if (content.width > content.height) {
                    width = longSide
                    height = (longSide * 0.75f).toInt()
                } else {
                    height = longSide
                    width = (longSide * 0.75f).toInt()
                }
            }
            // Assigning the edited params object back makes the view apply the new width and
            // height.
            binding.ivChatImg.layoutParams = binding.ivChatImg.layoutParams
            binding.ivChatImg.setImageUrl(content.url)
            // The sender uid is captured for the preview click and for the member, role and info
            // lookups below.
            val uid = message.sendUid
            binding.ivChatImg.setOnClickListener {
                val activity = binding.root.getActivity() ?: return@setOnClickListener
                openImagePreview(activity, arrayListOf(content.url), ownerUid = uid)
            }

            // Member data carried in the message is used directly; the lister is asked only when
            // it is absent.
            val member = this.message?.memberData?.let { RoomMemberConverter.toRoomMember(it) }
            if (member == null) {
                memberInfoLister.getMemberInfo(uid) { info ->
                    if (this@ViewHolder.message === message) {
                        updateMember(info)
                    }
                }
            } else {
                updateMember(member)
            }
            // The room role is set from the uid whichever source supplied the member.
            binding.userInfoView.updateRoomRole(memberRoomRoleLister.getMemberRole(uid))
        }

        private fun updateMember(member: RoomMember?) {
            binding.userInfoView.updateMemberInfo(member)
            anchorInfoListener.checkIsAnchor {
                binding.userInfoView.updateHighPotential(it, member)
            }
            // The member's own medal items, cut to at most three, are shown when non-empty.
            // Otherwise medals are fetched using its VIP level (0 without a member) and medal
            // list.
            member?.medalItems.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                binding.userInfoView.updateSimpleMedals(CollectionExt.safeSubList(it, 0, 3))
            } ?: run {
                val vipLv = member?.vipLevel ?: 0
                val medals = member?.medals ?: emptyList()
                medalListener.getMedalList(vipLv, medals) { list ->
                    if (list.isNullOrEmpty()){
                        binding.userInfoView.updateMedals(null)
                    }else{
                        binding.userInfoView.updateMedals(CollectionExt.safeSubList(list, 0, 3))
                    }
                }
            }

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemChatImageBinding.inflate(inflater, parent, false))
    }

    companion object {
        /**
         * The dimension is read once, on first use, and shared by every holder.
         */
        val longSide: Int by lazy {
            ResourceUtils.getDimension(R.dimen.room_chat_image_view_long_side).toInt()
        }
    }
}
