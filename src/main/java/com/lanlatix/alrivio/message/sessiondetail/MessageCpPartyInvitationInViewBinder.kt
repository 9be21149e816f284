/*
 * Renders an incoming CP party invitation message row and opens the wedding invitation card when
 * the row is tapped. On each bind the holder picks one user of the pair. It stores that user both
 * in a companion field shared by all instances and in a local that the click handler captures. It
 * then fills the pair avatars, the message text and a description built from both names and the
 * party time. A tap resolves the card dialog through the router and passes the captured user in
 * the dialog's arguments.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import databinding.ItemCpPartyInvitationInBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import chat.MessageItem
import click.clicks
import viewext.activity

class MessageCpPartyInvitationInViewBinder(private val uid: Long) :
    MessageItemBaseViewBinder<MessageCpPartyInvitationInViewBinder.ViewHolder>() {
    companion object {
        /**
         * Builds a new formatter on each call, with year/month/day and a 24-hour hour:minute,
         * English names and the device's default time zone.
         */
        fun formatTime(timestamp: Long): String {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            return dateFormat.format(Date(timestamp))
        }

        /**
         * Holds one value for the whole process, overwritten by whichever row was bound last.
         */
        var cachedUserInfo: CPUserInfo? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemCpPartyInvitationInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.update(item)
    }

    inner class ViewHolder(binding: ItemCpPartyInvitationInBinding) :
        BaseViewHolder<ItemCpPartyInvitationInBinding>(binding) {
        fun update(item: MessageItem) {
            updateTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, uid)
            var rowUserInfo: CPUserInfo? = null
            item.content?.cpPartyInfo?.let {
                val userInfo = it.users.getOrNull(0)
                val secondInfo = it.users.getOrNull(1)

                // Picks the first user when its uid equals this binder's uid, and otherwise the
                // second user, with an empty name, an empty URL and uid 0 if it is absent. With
                // uid 7, users [7, 9] and [9, 7] both give user 7, and [9] gives an empty user.
                val info =
                    if (userInfo != null && uid == userInfo.uid) CPUserInfo(
                        userInfo.name,
                        userInfo.uid,
                        userInfo.url
                    ) else CPUserInfo(
                        secondInfo?.name ?: "",
                        secondInfo?.uid ?: 0L,
                        secondInfo?.url ?: ""
                    )
                // This is written during binding, not when the row is tapped. The row keeps its
                // own copy for taps.
                cachedUserInfo = info
                rowUserInfo = info
                binding.ivMessageLeftAvatar.setImageUrl(userInfo?.url)
                binding.ivMessageRightAvatar.setImageUrl(secondInfo?.url)
                binding.tvMessage.text = it.content
                binding.tvDesc.text =
                    ResourceUtils.getString(
                        R.string.couple_invitation_letter_desc,
                        StringUtils.truncate(userInfo?.name, 5),
                        StringUtils.truncate(secondInfo?.name, 5),
                        formatTime(it.time)
                    )
            }

            binding.vMessageBg.clicks {
                // A tap from a view with no activity, or a route that yields no dialog, shows
                // nothing.
                val activity = it.activity ?: return@clicks
                (Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment?)?.also { dialogFragment ->
                    val bundle = Bundle().apply {
                        // The card reads the user of the tapped item. It is null if this item
                        // has no party content.
                        putParcelable("wedding_invitation_card_user_info", rowUserInfo)
                    }
                    dialogFragment.arguments = bundle
                    dialogFragment.show(activity.supportFragmentManager)
                }
            }
        }
    }
}
