/*
 * Binds a quick-text item whose root view holds the text: it shows the localized text and reports
 * taps through onQuickTextClick with the item. Unlike the landscape binder, it sets no text colour
 * here.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.MessageActionListener
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import app.ui.binding.QuickTextItemBinding
import app.zalvovo.dto.QuickText
import viewclick.bindClick

class QuickTextViewBinder(
    val l: MessageActionListener
) : ItemViewDelegate<QuickText, BaseViewHolder<QuickTextItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<QuickTextItemBinding> {
        return BaseViewHolder(QuickTextItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<QuickTextItemBinding>, item: QuickText) {
        holder.binding.root.text = item.localizedText
        // Rebound on every bind so a recycled holder reports the item it now shows.
        holder.binding.root.bindClick {
            l.onQuickTextClick(item)
        }
    }

    companion object
}
