/*
 * Binds the outgoing proposal card with the incoming binder's logic, but takes the row avatar from
 * AccountManager.uid instead of a constructor uid. All card data comes from cpPartyInfo, the first
 * two users fill the couple avatars, and the heart animation is set up again on each bind.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import chat.MessageItem
import click.clicks
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.formatDateTime
import cpinvitation.CpPartyProposalListener
import databinding.CpPartyProposalOutBinding
import viewutil.visible

/**
 * Renders the user's own marriage proposal: the proposer, the couple's avatars and the wedding time; a tap opens
 * the couple's invitation card through [proposalListener].
 */
class MessageMarriageProposalOutViewBinder(private val proposalListener: CpPartyProposalListener) :
    MessageItemBaseViewBinder<BaseViewHolder<CpPartyProposalOutBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<CpPartyProposalOutBinding> {
        return BaseViewHolder(CpPartyProposalOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CpPartyProposalOutBinding>, item: MessageItem) {
        val binding = holder.binding
        updateTimeLine(binding.tvTimeLine, item.time, holder.bindingAdapterPosition)
        // The row's avatar is always the logged-in account, regardless of item.uid.
        bindAvatar(binding.ivAvatar, AccountManager.uid)
        val info = item.content?.cpPartyInfo
        // The proposer is the couple member who sent the card.
        val proposer = info?.users?.firstOrNull { it.uid == info.senderUid } ?: info?.users?.getOrNull(0)
        binding.tvFrom.text = ResourceUtils.getString(R.string.couple_proposal_from, StringUtils.truncate(proposer?.name, 5))
        binding.messageLeftAvatar.setImageUrl(info?.users?.getOrNull(0)?.url)
        // A list with fewer than two users leaves the right avatar with a null URL.
        binding.messageRightAvatar.setImageUrl(info?.users?.getOrNull(1)?.url)
        binding.tvWeddingTime.text = ResourceUtils.getString(R.string.couple_wedding_time, (info?.time ?: 0L).formatDateTime())
        binding.messageBg.clicks {
            // Both arguments may be null when the message has no cpPartyInfo.
            proposalListener.showInvitationCard(info?.users, info?.cpLevel)
        }
        binding.animHeart.apply {
            visible()
            loops = Int.MAX_VALUE
            setSource("couple_love_play.svga")
        }
    }
}
