/*
 * Renders a chat row announcing that someone grabbed a red packet. The avatar card shows the
 * packet's sender, and the text names the grabber, whose name can be tapped. Each of the two
 * members is taken from the user info embedded in RedPacketContent, or looked up by uid when that
 * info is absent. The two lookups run independently. The holder keeps the bound message so that
 * lookups finishing after it is recycled are ignored, and onBindViewHolder re-points the avatar
 * tap at the current sender on every bind.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chatlistener.AvatarClickListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.ColorClickableSpan
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMember
import databinding.GrabRedPacketResultBinding
import memberinfo.MemberInfoLister
import message.ChatMessage
import message.RedPacketContent
import roomproto.RoomMemberConverter

class GrabRedPacketResultViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoLister
) : BaseItemBinder<ChatMessage, GrabRedPacketResultViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: GrabRedPacketResultBinding) : BaseViewHolder<GrabRedPacketResultBinding>(binding) {

        // The message bound now; member lookups that return after a rebind are dropped.
        private var item: ChatMessage? = null

        private fun showAvatar(member: RoomMember?) {
            binding.memberInfoView.updateMemberInfo(member)
        }

        /**
         * The name is shortened with StringUtils.truncate at limit 6 before it goes into the
         * string resource. The span starts at the first match of the shortened name in the
         * formatted text and covers its length, so tapping it reports content.grabUid.
         */
        private fun showRedPacketText(member: RoomMember?, content: RedPacketContent) {
            // With no grabber name the text is cleared, so a recycled holder shows nothing stale.
            val name = member?.name ?: run {
                binding.tvContent.text = ""
                return
            }
            val nicknameShow = StringUtils.truncate(name, 6)
            val chatContent = ResourceUtils.getString(R.string.room_grab_red_packet, nicknameShow)
            val spannableString = SpannableStringBuilder(chatContent)
            val startAt = chatContent.indexOf(nicknameShow)
            spannableString.safeSetSpan(
                AvatarClickSpan(content),
                startAt,
                startAt + nicknameShow.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvContent.text = spannableString
        }

        fun bind(item: ChatMessage) {
            // Stored before the content check so that a message which is not a red packet still
            // invalidates pending lookups for the previous message.
            this.item = item
            val redPacketContent = item.content as? RedPacketContent ?: return
            val sendRedPacketMember = redPacketContent.sendUserInfo?.run { RoomMemberConverter.toRoomMember(this) }
            if (sendRedPacketMember != null) {
                showAvatar(sendRedPacketMember)
            } else {
                memberInfoLister.getMemberInfo(redPacketContent.sendUid) {
                    if (this.item === item) showAvatar(it)
                }
            }

            // Without LinkMovementMethod the TextView does not route taps to the AvatarClickSpan,
            // so the grabber's name would not respond.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

            // The grabber is resolved separately from the sender. Without embedded info, the text
            // is filled only when the lookup by grabUid returns while the same message is still
            // bound.
            val pickRedPacketMember = redPacketContent.grabUserInfo?.run { RoomMemberConverter.toRoomMember(this) }
            if (pickRedPacketMember != null) {
                showRedPacketText(pickRedPacketMember, redPacketContent)
            } else {
                memberInfoLister.getMemberInfo(redPacketContent.grabUid) { member ->
                    if (this.item === item) showRedPacketText(member, redPacketContent)
                }
            }
        }
    }

    /**
     * Holds its own content, so each span reports the grabber of the message it was built for,
     * even after the holder has been rebound.
     */
    inner class AvatarClickSpan(private val content: RedPacketContent) :
        ColorClickableSpan(com.lanlatix.alrivio.R.color.color_FFFFD57C) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            l.onAvatarClick(content.grabUid)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GrabRedPacketResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
        // Reassigned on every bind with a lambda over this item, so the avatar card opens the
        // packet sender's profile by sendUid, while the text span opens the grabber's.
        holder.binding.memberInfoView.avatarClick = {
            (item.content as? RedPacketContent)?.run {
                l.onAvatarClick(sendUid)
            }
        }
    }

}
