package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterEntryBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.GameEntry
import listener.GameEntranceClickListener
import viewutil.setVisible

/**
 * Shows a game entrance of the room play center: its title, its corner badge while
 * [GameEntry.showCornerMark] is set, and a tap tells [listener] while the entry is enabled.
 */
class GameEntryBinder(
    private val listener: GameEntranceClickListener
) : ItemViewDelegate<GameEntry, ViewBindingHolder<ItemPlayCenterEntryBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterEntryBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterEntryBinding>, item: GameEntry) {
        with(holder.binding) {
            nameTv.text = item.gameTitle ?: ""
            cornerIv.setVisible(item.showCornerMark && !item.cornerIcon.isNullOrEmpty())
            item.cornerIcon?.let { cornerIv.setImageUrl(it) }
            root.isEnabled = item.isEnabled()
            root.setOnClickListener { listener.onEntranceClick(item) }
        }
    }
}
