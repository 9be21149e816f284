/*
 * Renders an incoming CP party proposal message row in a chat session. The binder creates a view
 * holder from the inflated layout. On every bind the holder fills the timeline, the avatar for
 * uid, the pair's avatars, the sender label and the formatted party time from the item's party
 * info. Tapping the message background hands the pair, level and ring URL to the proposal listener
 * given to the constructor. A looping heart SVGA animation starts on each bind, with a callback
 * that does nothing.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import databinding.ItemCpPartyProposalInBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import chat.MessageItem
import cpinvitation.CpPartyProposalListener
import click.clicks
import viewutil.show

class MessageCPPartyProposalInViewBinder(private val uid: Long, private val proposalListener: CpPartyProposalListener) :
    MessageItemBaseViewBinder<MessageCPPartyProposalInViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemCpPartyProposalInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemCpPartyProposalInBinding) :
        BaseViewHolder<ItemCpPartyProposalInBinding>(binding) {
        fun update(item: MessageItem) {
            updateTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, uid)

            // When the item has no party info, the label, the pair avatars and the time view are
            // not written on this bind.
            item.content?.cpPartyInfo?.let {
                // The label names the first user when the sender is that user, and otherwise names
                // the second user, even if the sender matches neither; a missing user gives a null
                // name.
                binding.tvFrom.text = if (it.senderUid == it.users.getOrNull(0)?.uid) {
                    ResourceUtils.getString(
                        R.string.common_cp_party_from,
                        StringUtils.truncate(it.users.getOrNull(0)?.name, 5)
                    )
                } else {
                    ResourceUtils.getString(
                        R.string.common_cp_party_from,
                        StringUtils.truncate(it.users.getOrNull(1)?.name, 5)
                    )
                }

                binding.messageLeftAvatar.setImageUrl(it.users.getOrNull(0)?.url)
                binding.messageRightAvatar.setImageUrl(it.users.getOrNull(1)?.url)
                binding.tvWeddingTime.text = ResourceUtils.getString(
                    R.string.couple_wedding_time,
                    DateFormatter.formatDateTime(it.time)
                )
            }

            // The listener gets the user list and level as they are, either of which may be null,
            // while a missing ring URL becomes an empty string.
            binding.messageBg.clicks {
                val list = item.content?.cpPartyInfo?.users
                val cpLevel = item.content?.cpPartyInfo?.cpLevel
                val ringUrl = item.content?.cpPartyInfo?.ringUrl.orEmpty()
                proposalListener.showCpPartyInvitationCard(list, cpLevel, ringUrl)
            }
            binding.animHeart.show()
            // A loop count of Int.MAX_VALUE keeps the heart animation repeating with no practical
            // end.
            binding.animHeart.loops = Int.MAX_VALUE
            binding.animHeart.callback = SvgaCallbackProxy()
            binding.animHeart.setSource("couple_love_play.svga")
        }
    }

    // No-op callback: every SVGACallback method goes to a proxy that ignores it.
    private class SvgaCallbackProxy : SVGACallback by (
        Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            object : InvocationHandler {
                /**
                 * Every call made on the proxy lands here and returns Unit, so all animation
                 * events are ignored.
                 */
                override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) {
                    onCallback(proxy, method, args)
                }

                fun onCallback(proxy: Any, method: Method, args: Array<out Any>?) = Unit
            }
        ) as SVGACallback)
}
