package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * Photo wall of user [uid]: photo URLs, at most nine.
 */
data class ProfilePhotoWallItem(var photos: List<String>, val uid: Long) : ProfileItem {

    fun isContentSame(other: ProfilePhotoWallItem): Boolean = photos == other.photos && uid == other.uid

    fun updatePhotoList(photos: List<String>) {
        this.photos = photos
    }
}
