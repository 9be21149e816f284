/*
 * Binds incoming text messages of a chat session to list rows. onCreateViewHolder inflates a
 * MessageTextInBinding row, and onBindViewHolder fills it with the time line, the avatar of
 * targetUid and the message body. Type-1 content shows a fixed follow string. Other content shows
 * its text with tappable links, plus optional extra-text and link views. When content is present,
 * a long press on the body is passed to the shared listener, if one is set.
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
import binding.MessageTextInBinding
import router.UrlRouter

/**
 * targetUid sets the avatar on every row bound here, so each row shows the other party's avatar.
 */
class MessageItemTextInViewBinder(private val activity: FragmentActivity, private val targetUid: Long) :
    MessageItemBaseViewBinder<BaseViewHolder<MessageTextInBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTextInBinding> {
        return BaseViewHolder(MessageTextInBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageTextInBinding>, item: MessageItem) {
        // The adapter position is passed along with the time, so updateTimeLine can decide from
        // the row's place in the list.
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)

        bindAvatar(holder.binding.ivAvatar, targetUid)

        // Both optional views are hidden first because holders are recycled. Without this, a row
        // reused for null or type-1 content would keep the previous message's link or extra text.
        holder.binding.tvLink.visibility = View.GONE
        holder.binding.tvExtra.visibility = View.GONE

        item.content?.let { content ->
            // type 1: follow message
            if (content.type == 1) {
                // For type 1, text, extraText and link are not read, so the optional views stay
                // hidden.
                holder.binding.tvMsgContent.text = StringUtils.toDisplayText(ResourceUtils.getString(R.string.message_follow))
            } else {
                // Each link tapped inside the text is opened by UrlRouter with the hosting
                // activity.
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

            // Returning true marks the long press as consumed.
            holder.binding.tvMsgContent.setOnLongClickListener {
                listener?.dialogMsgOp(it, item)
                true
            }

            // content.link is read when the link is tapped. The view is visible only when that
            // link is non-empty.
            holder.binding.tvLink.setOnClickListener {
                content.link?.let { link ->
                    UrlRouter.open(activity, link)
                }
            }
        }
    }
}
