/*
 * Binds official system messages: a title, body text with tappable links, and a link button, all
 * opened through UrlRouter with the activity given to the binder. It uses the plain
 * BaseViewHolder, so all binding happens directly in onBindViewHolder. A long press on the content
 * area is passed on to the base binder's listener, if one is set.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import chat.MessageItem
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.util.bindLink
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.module.operation.OperationModule
import databinding.OfficialMessageBinding
import router.UrlRouter

class MessageItemOfficialViewBinder(private val activity: FragmentActivity): MessageItemBaseViewBinder<BaseViewHolder<OfficialMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<OfficialMessageBinding> {
        return BaseViewHolder(OfficialMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<OfficialMessageBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        holder.binding.ivIcon.setActualImageResource(R.drawable.message_official_ic)
        val content = item.content
        // When the item has no content, only the time line and the icon are set.
        if (content != null) {
            // A null body becomes empty text; the 15 is passed through to bindLink
            // unexplained.
            holder.binding.tvMsgContent.bindLink(content.text ?: "", 15) { url -> UrlRouter.open(activity, url) }
            holder.binding.tvTitle.text = content.title
            // The button label prefers linkText and falls back to the raw link. It is blanked when
            // it contains /world_cup while OperationModule reports the World Cup closed, but a tap
            // still opens content.link.
            val btnText = content.linkText ?: content.link
            holder.binding.tvLink.text = if (btnText != null && btnText.contains("/world_cup") && !OperationModule.isWorldCupOpen()) "" else btnText
            holder.binding.clContent.setOnLongClickListener { view ->
                listener?.dialogMsgOp(view, item)
                // Returning true consumes the long press.
                true
            }
            holder.binding.tvLink.setOnClickListener { content.link?.let { link -> UrlRouter.open(activity, link) } }
        }
    }
}
