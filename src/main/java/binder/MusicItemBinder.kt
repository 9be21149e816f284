/*
 * Acts as the delegate for MusicItem rows in two lists, with isMyMusic, fixed at construction,
 * choosing between the my-music behaviour and the catalogue behaviour. Item state decides what
 * shows: a non-empty filePath counts as playable, isPlaying picks play or pause, and isDownloading
 * hides the download button. Every button passes the item to the MusicItemListener. The binder
 * changes no item state, so the icons follow play, pause or download only after the owner rebinds.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.wepary.music.R
import databinding.ItemMusicBinding
import listener.MusicItemListener
import music.MusicItem

/**
 * A song row of my music (play or pause, remove) or of the catalogue (download, then play).
 */
class MusicItemBinder(
    private val isMyMusic: Boolean,
    private val listener: MusicItemListener
) : ItemViewDelegate<MusicItem, ViewBindingHolder<ItemMusicBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemMusicBinding> {
        return ViewBindingHolder(ItemMusicBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemMusicBinding>, item: MusicItem) {
        with(holder.binding) {
            tvName.text = item.title
            tvArtist.text = item.artist
            val playable = item.filePath.isNotEmpty()
            // A song with no file has no play button, in either list.
            ivPlay.visibility = if (playable) View.VISIBLE else View.GONE
            ivPlay.setImageResource(if (item.isPlaying) R.drawable.music_pause_green_40_ic else R.drawable.music_play_green_40_ic)
            ivPlay.contentDescription = if (item.isPlaying) "Pause" else "Play"
            ivPlay.setOnClickListener {
                // isPlaying is read at tap time from the item captured at bind, so the icon and
                // the action agree only while rows are rebound after each change of play state.
                if (item.isPlaying) listener.onPauseClick(item) else listener.onPlayClick(item)
            }
            // Download shows only in the catalogue, for a song without a file that is not already
            // downloading. For example, a catalogue song that is mid-download shows neither play
            // nor download.
            ivDownload.visibility = if (!isMyMusic && !playable && !item.isDownloading()) View.VISIBLE else View.GONE
            ivDownload.setOnClickListener { listener.onDownloadClick(item) }
            // The add button stays hidden in both lists.
            ivAdd.visibility = View.GONE
            ivRemove.visibility = if (isMyMusic) View.VISIBLE else View.GONE
            ivRemove.setOnClickListener { listener.onRemoveClick(item) }
        }
    }
}
