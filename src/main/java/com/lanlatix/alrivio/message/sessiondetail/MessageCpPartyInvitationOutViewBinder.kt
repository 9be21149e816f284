/*
 * Renders an outgoing couple-party invitation message in a chat list and opens an invitation card
 * dialog when the row background is tapped. onBindViewHolder hands each MessageItem to
 * ViewHolder.bind, which fills the time line, the sender avatar, both party avatars, the content
 * and a description. bind also builds a CPUserInfo for the local user and stores it both in the
 * shared companion property and in a per-row variable, and the click handler set during that bind
 * reads the per-row value.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import chat.MessageItem
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.profile.ProfileManager
import databinding.CpPartyInvitationOutBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import click.clicks
import viewext.activity

class MessageCpPartyInvitationOutViewBinder : MessageItemBaseViewBinder<MessageCpPartyInvitationOutViewBinder.ViewHolder>() {

    companion object {
        /**
         * Shared by every row of every binder instance, so the last row bound with party info
         * overwrites it; nothing in this file reads it back.
         */
        var currentUserInfo: CPUserInfo? = null

        // 格式化时间戳为 yyyy/MM/dd HH:mm
        fun formatTimestamp(timestamp: Long): String {
            // The timestamp is read as epoch milliseconds and formatted in the device's default
            // time zone, so in UTC a value of 0 gives 1970/01/01 00:00; Locale.ENGLISH keeps the
            // digits Latin, and a new formatter is made on each call.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            return dateFormat.format(Date(timestamp))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CpPartyInvitationOutBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: CpPartyInvitationOutBinding) : BaseViewHolder<CpPartyInvitationOutBinding>(binding) {

        fun bind(item: MessageItem) {
            updateTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, AccountManager.uid)
            val content = item.content
            // Stays null when the message has no party info, and the click handler then passes
            // that null to the dialog.
            var rowUserInfo: CPUserInfo? = null
            content?.cpPartyInfo?.let { cpContent ->
                val userInfo1 = cpContent.users.getOrNull(0)
                val userInfo2 = cpContent.users.getOrNull(1)

                /*两个userInfo里面只有一个是当前用户*/
                val currentUserInfo = if (userInfo1 != null && ProfileManager.getMyUid() == userInfo1.uid) {
                    CPUserInfo(
                        name = userInfo1.name,
                        id = userInfo1.uid,
                        avatarUrl = userInfo1.url
                    )
                } else {
                    CPUserInfo(
                        name = userInfo2?.name ?: "",
                        id = userInfo2?.uid ?: 0L,
                        avatarUrl = userInfo2?.url ?: ""
                    )
                }

                // Writes the companion property, not the local of the same name; the click handler
                // below uses this row's own value.
                Companion.currentUserInfo = currentUserInfo
                rowUserInfo = currentUserInfo

                binding.ivMessageLeftAvatar.setImageUrl(userInfo1?.url)
                binding.ivMessageRightAvatar.setImageUrl(userInfo2?.url)

                binding.tvContent.text = cpContent.content

                // The string resource receives the first user's name, then the second user's name,
                // each passed through StringUtils.truncate with 5, then the formatted party time.
                binding.tvDesc.text = ResourceUtils.getString(R.string.couple_invitation_letter_desc,
                    StringUtils.truncate(userInfo1?.name, 5), StringUtils.truncate(userInfo2?.name, 5),
                    formatTimestamp(cpContent.time))
            }

            // A new handler is set on every bind, so it captures the rowUserInfo of the item
            // currently bound to this holder.
            binding.vMessageBg.clicks {
                val activity = it.activity as? FragmentActivity ?: return@clicks

                // Nothing is shown when the router returns null for this path.
                val dialog = Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment?
                if (dialog != null) {
                    val args = Bundle()
                    // Passes the value bound for this row's invitation.
                    args.putParcelable("wedding_invitation_card_user_info", rowUserInfo)
                    dialog.arguments = args

                    val fragmentManager = activity.supportFragmentManager
                    dialog.show(fragmentManager)
                }
            }
        }

    }
}
