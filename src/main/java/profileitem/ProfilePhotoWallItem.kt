package profileitem

/**
 * Photo wall of user [uid]: photo URLs, at most nine.
 */
data class ProfilePhotoWallItem(val photos: List<String>, val uid: Long)
