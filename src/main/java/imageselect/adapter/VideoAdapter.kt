/*
 * Binds video cells with a cover from the video file, a minutes-and-seconds duration label, and a
 * click that reports the video to the listener.
 */
package imageselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.VideoItemBinding
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import java.util.Locale
import media.select.MediaPickListener

class VideoAdapter(val listener: MediaPickListener) : ItemViewDelegate<VideoInfo, BindingViewHolder<VideoItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<VideoItemBinding> {
        val binding = VideoItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VideoItemBinding>, item: VideoInfo) {
        holder.binding.coverIv.setImageUrl(BitmapUtil.getFileUri(item.filePath)?.toString())
        // The duration is treated as milliseconds, and integer division drops the rest, e.g.
        // 125999 gives 125 seconds.
        val seconds = item.duration / 1000
        // 125 seconds prints "2:05"; minutes are not rolled into hours, so 3725 seconds prints
        // "62:05".
        val time = String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60)
        holder.binding.durationText.text = time
        holder.binding.root.setOnClickListener {
            listener.onVideoSelected(item)
        }

    }

}
