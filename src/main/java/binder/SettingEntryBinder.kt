/*
 * Inflates a full-width play center row and gives every SettingEntry the same room settings label,
 * whatever the entry holds. A tap on the row passes that entry to the panel callback.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterFullRowBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import entry.SettingEntry
import listener.PlayCenterPanelCallback

/**
 * Shows the room settings row of the room play center; a tap tells [callback].
 */
class SettingEntryBinder(
    private val callback: PlayCenterPanelCallback
) : ItemViewDelegate<SettingEntry, ViewBindingHolder<ItemPlayCenterFullRowBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterFullRowBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterFullRowBinding>, item: SettingEntry) {
        // The label comes only from resources, never from the item.
        holder.binding.textTv.text = ResourceUtils.getString(R.string.room_setting)
        // Reset on each bind so the listener holds the entry now bound to this row.
        holder.binding.root.setOnClickListener { callback.onEntranceClick(item) }
    }
}
