/*
 * Binds a song row for the multi-type list: title and artist text, plus add and remove buttons.
 * Only one of the two buttons is visible at a time, chosen by whether the song is already in my
 * music. Each click goes straight to the listener with the bound item.
 */
package dl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cl.MusicItemActionListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import databinding.ItemMusicBinding
import music.MusicItem

/**
 * A row of the device's songs: add it to my music, or remove it once added.
 */
class MusicItemBinder(
    private val listener: MusicItemActionListener
) : ItemViewDelegate<MusicItem, ViewBindingHolder<ItemMusicBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemMusicBinding> {
        return ViewBindingHolder(ItemMusicBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemMusicBinding>, item: MusicItem) {
        with(holder.binding) {
            tvName.text = item.title
            tvArtist.text = item.artist
            // Play and download controls are always hidden in this row.
            ivPlay.visibility = View.GONE
            ivDownload.visibility = View.GONE
            ivAdd.visibility = if (item.isMyMusic) View.GONE else View.VISIBLE
            // Listeners are set on every bind because holders are reused. Each closure captures
            // the item bound this time, so a recycled row never reports its previous song.
            ivAdd.setOnClickListener { listener.onAddClick(item) }
            ivRemove.visibility = if (item.isMyMusic) View.VISIBLE else View.GONE
            ivRemove.setOnClickListener { listener.onRemoveClick(item) }
        }
    }
}
