/*
 * Receives media picker events: video, image or album selection, count changes, clearing, confirm
 * and cancel.
 */
package media.select

import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import imageselect.FolderInfo

interface MediaPickListener {
    fun onVideoSelected(video: VideoInfo)

    fun onAlbumSelected(album: FolderInfo)

    fun onClear()

    fun onCountChanged(count: Int)

    fun onImageSelected(image: ImageInfo)

    fun onConfirm()

    fun onCancel()
}
