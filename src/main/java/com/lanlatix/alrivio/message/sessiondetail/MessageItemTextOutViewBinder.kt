/*
 * Binds outgoing text messages, sent by the current user, to list rows. onCreateViewHolder
 * inflates a MessageTextOutBinding row. onBindViewHolder sets the time line, the user's own avatar
 * from ProfileManager.getMyUid() and the send-state progress view, then fills the body. Body
 * handling matches the incoming binder: type 1 shows a fixed follow string, and other types show
 * linked text with optional extra-text and link views. When content is present, a long press
 * forwards the view and item to the listener.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.bindLink
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import chat.MessageItem
import com.lanlatix.alrivio.profile.ProfileManager
import binding.MessageTextOutBinding
import router.UrlRouter

class MessageItemTextOutViewBinder(private val activity: FragmentActivity) : MessageItemBaseViewBinder<BaseViewHolder<MessageTextOutBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTextOutBinding> {
        return BaseViewHolder(MessageTextOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageTextOutBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)

        // The avatar uid is looked up on every bind rather than stored at construction.
        bindAvatar(holder.binding.ivAvatar, ProfileManager.getMyUid())

        // Send status is updated before the content check, so rows with null content still show
        // their state.
        updateSendStatus(holder.binding.pbMsgState, item)

        // Resetting visibility clears state left over from a recycled holder. Null or type-1
        // content then shows neither optional view.
        holder.binding.tvLink.visibility = View.GONE
        holder.binding.tvExtra.visibility = View.GONE

        item.content?.let { content ->
            // type 1: follow message
            if (content.type == 1) {
                // Type 1 replaces the body with a localized follow string and ignores text,
                // extraText and link.
                holder.binding.tvMsgContent.text = StringUtils.toDisplayText(ResourceUtils.getString(R.string.message_follow))
            } else {
                // A null text is bound as an empty string. Each tapped link opens through
                // UrlRouter.
                holder.binding.tvMsgContent.bindLink(content.text.orEmpty(), 15) {
                    UrlRouter.open(activity, it)
                }

                if (content.extraText.isNullOrEmpty()) {
                    holder.binding.tvExtra.visibility = View.GONE
                } else {
                    holder.binding.tvExtra.visibility = View.VISIBLE
                    holder.binding.tvExtra.text = content.extraText
                }

                if (content.link.isNullOrEmpty()) {
                    holder.binding.tvLink.visibility = View.GONE
                } else {
                    holder.binding.tvLink.visibility = View.VISIBLE
                    holder.binding.tvLink.text = content.link
                }
            }

            // The listener receives both the pressed view and the item, and returning true
            // consumes the press.
            holder.binding.tvMsgContent.setOnLongClickListener {
                listener?.dialogMsgOp(it, item)
                true
            }

            // The link is read when tapped, so a null link does nothing.
            holder.binding.tvLink.setOnClickListener {
                content.link?.let { link ->
                    UrlRouter.open(activity, link)
                }
            }
        }
    }
}
