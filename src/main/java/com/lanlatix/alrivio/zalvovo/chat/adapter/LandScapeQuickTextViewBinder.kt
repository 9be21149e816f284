/*
 * Binds a quick-text item in the landscape list: it shows the item's localized text in a fixed
 * colour from resources and reports taps through onQuickTextClick with that item.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.MessageActionListener
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import app.ui.binding.QuickTextItemBinding
import app.zalvovo.dto.QuickText
import viewclick.bindClick

class LandScapeQuickTextViewBinder(val l: MessageActionListener) :
    ItemViewDelegate<QuickText, BaseViewHolder<QuickTextItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<QuickTextItemBinding> {
        return BaseViewHolder(QuickTextItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<QuickTextItemBinding>, item: QuickText) {
        holder.binding.root.text = item.localizedText
        // The colour is set on every bind, so a recycled holder always shows this colour.
        holder.binding.root.setTextColor(ResourceUtil.getColor(R.color.color_FF79351C))
        // Rebinding on every bind makes a recycled holder report its current item, not an earlier
        // one.
        holder.binding.root.bindClick {
            l.onQuickTextClick(item)
        }
    }

    companion object
}
