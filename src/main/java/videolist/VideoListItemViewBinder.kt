package videolist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.youtube.databinding.ItemYoutubeVideoBinding
import com.lanlatix.frame.util.DateTimeUtil
import viewutil.setVisible

/**
 * A row of the room's video list: the cover, the name (the video id while the video has none) and
 * the length; a tap picks the video.
 */
class VideoListItemViewBinder(private val listener: VideoItemClickListener) :
    ItemViewDelegate<VideoListItem, ViewBindingHolder<ItemYoutubeVideoBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemYoutubeVideoBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemYoutubeVideoBinding>, item: VideoListItem) {
        with(holder.binding) {
            ivCover.setImageUrl(item.data.videoImg)
            tvName.text = item.data.videoName.ifEmpty { item.data.videoId }
            tvDuration.text = DateTimeUtil.formatDuration(item.data.videoDuration * 1000)
            ivSelected.setVisible(item.selected)
            root.setOnClickListener { listener.onVideoClick(item.data) }
        }
    }
}
