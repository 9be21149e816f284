package userinfo

import app.settings.Result2
import com.lanlatix.alrivio.profile.decorate.data.DecorItem

/**
 * Looks up a user's avatar frame for a row that shows the user.
 */
interface IUserInfoListener {
    fun getAvatarFrame(uid: Long, avatarFrameId: String?, callback: (Result2<DecorItem>) -> Unit)
}
