/*
 * Receives the video of a tapped row in the room's list.
 */
package videolist

import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData

interface VideoItemClickListener {

    fun onVideoClick(videoData: YoutubeVideoData)
}
