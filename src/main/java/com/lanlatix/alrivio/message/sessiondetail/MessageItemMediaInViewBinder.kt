package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.MessageMediaInBinding
import chat.MessageItem
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.datasource.MessageVideoContent
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.data.json.fromJson

/**
 * Binds an image or video from the other side of the session targetUid: the picture (a video's cover with the play mark).
 */
class MessageItemMediaInViewBinder(private val targetUid: Long) :
    MessageItemBaseViewBinder<BaseViewHolder<MessageMediaInBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageMediaInBinding> {
        return BaseViewHolder(MessageMediaInBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageMediaInBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, targetUid)
        // An image body has no cover, so it reads as a video with an empty thumbUrl.
        val media = fromJson<MessageVideoContent>(item.content?.text)
        val isVideo = !media?.thumbUrl.isNullOrEmpty()
        holder.binding.ivMedia.setImageUrl(if (isVideo) media?.thumbUrl else media?.url)
        holder.binding.ivPlay.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.binding.ivMedia.setOnLongClickListener {
            listener?.dialogMsgOp(it, item)
            true
        }
    }
}
