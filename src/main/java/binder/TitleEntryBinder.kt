/*
 * Inflates a play center title row and on bind copies the TitleEntry's title into it; the row has
 * no tap handling.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterTitleBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.TitleEntry

/**
 * Shows a section title of the room play center.
 */
class TitleEntryBinder : ItemViewDelegate<TitleEntry, ViewBindingHolder<ItemPlayCenterTitleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterTitleBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterTitleBinding>, item: TitleEntry) {
        // Set on every bind, so a recycled row always shows its current section's title.
        holder.binding.titleTv.text = item.title
    }
}
