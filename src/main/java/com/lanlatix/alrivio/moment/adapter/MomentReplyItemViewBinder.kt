/*
 * Binds one reply on a moment's detail page: avatar, a name line, text and time. The name line
 * shows only the author when the reply targets the moment itself (toUid 0) or the moment's author,
 * and shows author and target otherwise. Clicks and long presses go to MomentDetailCallback, the
 * long press with the row's current adapter position.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentReplyItemBinding
import listener.MomentDetailCallback
import momentdata.MomentReply
import momentutil.MomentUtils
import replytext.ReplyFormatter

/**
 * One reply on a moment's detail page: its author, whom it answers, its text and time. A reply to
 * the moment or to its author ([topicUid]) names only its own author.
 */
class MomentReplyItemViewBinder(
    private val topicUid: Long?,
    private val callback: MomentDetailCallback,
) : ItemViewDelegate<MomentReply, BaseViewHolder<MomentReplyItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentReplyItemBinding> =
        BaseViewHolder(MomentReplyItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentReplyItemBinding>, item: MomentReply) {
        holder.binding.ivAvatar.setImageUrl(item.userInfo?.url)
        // For example, with topicUid 42, a reply with toUid 0 or 42 names only its author, while
        // toUid 7 names both users; a null topicUid leaves only the 0 check.
        holder.binding.tvName.text = if (item.toUid == 0L || item.toUid == topicUid) {
            // An empty string stands in for a missing author name.
            ReplyFormatter.buildReplyPrefix(item.userInfo?.name ?: "")
        } else {
            ReplyFormatter.buildReplyToPrefix(item.userInfo, item.toUserInfo)
        }
        holder.binding.tvContent.text = item.content.text
        holder.binding.tvTime.text = MomentUtils.formatTime(item.createTime)
        // The reply item is passed whole, so the callback can address it by its own ids.
        holder.binding.root.setOnClickListener {
            callback.onReplyClick(item)
        }
        // Returning true consumes the long press, so the plain click does not fire as well.
        holder.binding.root.setOnLongClickListener {
            callback.onLongClickInRecyclerView(it, holder.bindingAdapterPosition)
            true
        }
    }
}
