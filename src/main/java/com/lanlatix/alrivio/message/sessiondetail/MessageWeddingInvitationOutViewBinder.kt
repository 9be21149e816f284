/*
 * Binds the outgoing wedding invitation card like the incoming binder, but keys both the row
 * avatar and the tapped card on AccountManager.uid. The couple's first two users fill the avatars
 * and the description, and a tap resolves a dialog fragment by router path and shows it with the
 * account's CPUserInfo.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import chat.MessageItem
import click.clicks
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.formatDateTime
import databinding.CpPartyInvitationOutBinding
import viewext.activity

/**
 * Renders an outgoing wedding invitation: the user's own avatar, the couple's avatars, the invitation text and the
 * wedding time; a tap opens the wedding invitation card for the user.
 */
class MessageWeddingInvitationOutViewBinder :
    MessageItemBaseViewBinder<BaseViewHolder<CpPartyInvitationOutBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<CpPartyInvitationOutBinding> {
        return BaseViewHolder(CpPartyInvitationOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CpPartyInvitationOutBinding>, item: MessageItem) {
        val binding = holder.binding
        updateTimeLine(binding.tvTimeLine, item.time, holder.bindingAdapterPosition)
        bindAvatar(binding.ivAvatar, AccountManager.uid)
        val info = item.content?.cpPartyInfo
        val first = info?.users?.getOrNull(0)
        val second = info?.users?.getOrNull(1)
        binding.ivMessageLeftAvatar.setImageUrl(first?.url)
        binding.ivMessageRightAvatar.setImageUrl(second?.url)
        // Written to tvContent here, not tvMessage as in the incoming layout.
        binding.tvContent.text = info?.content
        // The date falls back to 0L when info or time is missing, so the description is always
        // formatted.
        binding.tvDesc.text = ResourceUtils.getString(
            R.string.couple_invitation_letter_desc,
            StringUtils.truncate(first?.name, 5),
            StringUtils.truncate(second?.name, 5),
            (info?.time ?: 0L).formatDateTime()
        )
        binding.vMessageBg.clicks {
            // it is the clicked view; without an activity no dialog is shown.
            val activity = it.activity ?: return@clicks
            // AccountManager.uid is read when the tap happens, not at bind time, so it reflects
            // the account logged in then.
            val user = info?.users?.firstOrNull { u -> u.uid == AccountManager.uid } ?: return@clicks
            (Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment?)?.also { dialog ->
                dialog.arguments = Bundle().apply {
                    putParcelable("wedding_invitation_card_user_info", CPUserInfo(user.name, user.uid, user.url))
                }
                // Shown only when the router returned a fragment; a null result skips the whole
                // block.
                dialog.show(activity.supportFragmentManager)
            }
        }
    }
}
