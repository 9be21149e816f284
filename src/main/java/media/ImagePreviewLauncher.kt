package media

import android.app.Activity
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.module.image.data.VideoItem

fun openImagePreview(
    activity: Activity,
    imageUriList: ArrayList<String>,
    currentIndex: Int = 0,
    ownerUid: Long = 0,
) {
    // currentIndex is passed unchecked; the preview receives whatever index the caller gives.
    RouterManager.instance.createRequest(activity, "/image/preview")
        .putStringArrayList("key_image_uri_list", imageUriList)
        .putInt("key_current_index", currentIndex)
        .putLong("key_owner_uid", ownerUid)
        .start()
}

fun openVideoPreview(
    activity: Activity,
    videoList: ArrayList<VideoItem>,
    currentIndex: Int = 0,
    ownerUid: Long = 0,
) {
    // Same keys as the image preview, except the list is Parcelable VideoItem objects.
    RouterManager.instance.createRequest(activity, "/video/preview")
        .putParcelableArrayList("key_video_list", videoList)
        .putInt("key_current_index", currentIndex)
        .putLong("key_owner_uid", ownerUid)
        .start()
}
