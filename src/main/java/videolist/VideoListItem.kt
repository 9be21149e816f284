package videolist

import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData

/**
 * A video of the room's list, and whether it is the one picked.
 */
class VideoListItem(val data: YoutubeVideoData, var selected: Boolean)
