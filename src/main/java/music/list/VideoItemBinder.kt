/*
 * Binds video items into list rows. Each row is inflated from the music item layout and shows the
 * cover and a minutes:seconds duration. A tap on the row is reported to the listener passed in at
 * construction.
 */
package music.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.events.VideoPickListener
import app.ui.binding.MusicItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.music.data.VideoItem2
import java.util.Locale

/**
 * 音乐Item的binder
 */
class VideoItemBinder(private val listener: VideoPickListener) : ItemViewDelegate<VideoItem2, BindingViewHolder<MusicItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MusicItemBinding> {
        // Passing false leaves attaching the row to the recycler; parent only supplies layout
        // params.
        return BindingViewHolder(MusicItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MusicItemBinding>, item: VideoItem2) {
        with(holder.binding) {
            coverIv.setImageUrl(item.coverUrl)
            // duration is in milliseconds
            val totalSecond = item.duration / 1000
            // Integer division drops the leftover milliseconds, so 125000 ms gives 125 s and shows
            // as "2:05". Minutes are not capped at 59, so 3725 s shows as "62:05".
            val duration = String.format(Locale.getDefault(), "%d:%02d", totalSecond / 60, totalSecond % 60)
            durationTv.text = duration
            // A new listener is set on each bind, so a recycled row reports the item it currently
            // shows.
            root.setOnClickListener {
                listener.dispatchEvent(item)
            }
        }
    }
}
