/*
 * Renders an outgoing couple-party proposal message and forwards taps to the
 * CpPartyProposalListener given to the binder. ViewHolder.bind first fills the time line and the
 * sender avatar. When the item has party info, it then sets the sender label, both party avatars
 * and the wedding time. It always ends by starting the heart animation. Users are read by
 * position, with index 0 on the left and index 1 on the right.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import chat.MessageItem
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.formatDateTime
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import databinding.CpPartyProposalOutBinding
import cpinvitation.CpPartyProposalListener
import click.clicks
import viewutil.visible

class MessageCpPartyProposalOutViewBinder(private val proposalListener: CpPartyProposalListener) : MessageItemBaseViewBinder<MessageCpPartyProposalOutViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CpPartyProposalOutBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: CpPartyProposalOutBinding) : BaseViewHolder<CpPartyProposalOutBinding>(binding) {

        fun bind(item: MessageItem) {
            updateTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, AccountManager.uid)

            val content = item.content
            content?.cpPartyInfo?.let{ cpContent ->
                val isFromMe = cpContent.users.getOrNull(0)?.uid == cpContent.senderUid
                // Each branch sets the text from the user who sent the proposal, so isFromMe picks
                // which name is shown.
                if(isFromMe){
                    binding.tvFrom.text = ResourceUtils.getString(R.string.common_cp_party_from, StringUtils.truncate(cpContent.users.getOrNull(0)?.name, 5))
                }else{
                    binding.tvFrom.text = ResourceUtils.getString(R.string.common_cp_party_from, StringUtils.truncate(cpContent.users.getOrNull(1)?.name, 5))
                }

                binding.messageLeftAvatar.setImageUrl(cpContent.users.getOrNull(0)?.url)
                binding.messageRightAvatar.setImageUrl(cpContent.users.getOrNull(1)?.url)

                binding.tvWeddingTime.text = ResourceUtils.getString(R.string.couple_wedding_time, cpContent.time.formatDateTime())
            }

            binding.messageBg.clicks {
                // Reads item.content again rather than using cpContent, so a message without party
                // info still calls the listener, with null users and level and an empty ring URL.
                proposalListener.showCpPartyInvitationCard(item.content?.cpPartyInfo?.users, item.content?.cpPartyInfo?.cpLevel, item.content?.cpPartyInfo?.ringUrl ?: "")
            }

            // Runs on every bind whether or not party info exists; a loop count of Int.MAX_VALUE
            // keeps the animation repeating.
            binding.animHeart.apply {
                visible()
                loops = Int.MAX_VALUE
                setSource("couple_love_play.svga")
            }
        }
    }

}
