/*
 * Opens the image and video preview screens through the router. Each call passes the media list,
 * the index to show first and the owner uid as extras, and index and owner default to 0.
 */
package media

import android.app.Activity
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.image.data.VideoItem

fun openImagePreview(
    activity: Activity,
    imageUriList: ArrayList<String>,
    currentIndex: Int = 0,
    ownerUid: Long = 0,
) {
    // The list is passed with extra() as an ArrayList, while the index and uid use typed calls.
    RouterManager.createRequest(activity, "/image/preview")
        .extra("key_image_uri_list", imageUriList)
        .withInt("key_current_index", currentIndex)
        .withLong("key_owner_uid", ownerUid)
        .start()
}

fun openVideoPreview(
    activity: Activity,
    videoList: ArrayList<VideoItem>,
    currentIndex: Int = 0,
    ownerUid: Long = 0,
) {
    RouterManager.createRequest(activity, "/video/preview")
        .extra("key_video_list", videoList)
        .withInt("key_current_index", currentIndex)
        .withLong("key_owner_uid", ownerUid)
        .start()
}
