package avatar

import com.lanlatix.frame.oss.getIOssService

/**
 * The avatar shown for a user who has none, kept with the app's big images.
 */
object DefaultAvatarUrls {
    private val defaultAvatarUrl by lazy { getIOssService().getObjectUrl("/big_img/avatar/default_avatar.png") }

    fun getDefaultAvatar(): String = defaultAvatarUrl
}
