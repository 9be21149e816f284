package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterEntryBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.PartyEntry
import listener.PartyEntranceClickListener
import viewutil.gone

/**
 * Shows a party entrance of the room play center; a tap tells [listener] while the entry is
 * enabled.
 */
class PartyEntryBinder(
    private val listener: PartyEntranceClickListener
) : ItemViewDelegate<PartyEntry, ViewBindingHolder<ItemPlayCenterEntryBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterEntryBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterEntryBinding>, item: PartyEntry) {
        with(holder.binding) {
            cornerIv.gone()
            root.isEnabled = item.isEnabled()
            root.setOnClickListener { listener.onEntranceClick(item) }
        }
    }
}
