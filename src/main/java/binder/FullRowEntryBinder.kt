/*
 * Acts as the delegate for FullRowEntry items. The row shows only the entry's text, which is set
 * on each bind, and it has no click handling.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterFullRowBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.FullRowEntry

/**
 * Shows a full-width row of the room play center.
 */
class FullRowEntryBinder : ItemViewDelegate<FullRowEntry, ViewBindingHolder<ItemPlayCenterFullRowBinding>>() {

    /**
     * The return type is inferred as a ViewBindingHolder of the row binding, which matches the
     * delegate's second type parameter.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterFullRowBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterFullRowBinding>, item: FullRowEntry) {
        holder.binding.textTv.text = item.text
    }
}
