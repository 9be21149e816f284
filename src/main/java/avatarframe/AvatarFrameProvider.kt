package avatarframe

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Gives a list's rows the users they show and tells whether the current user is customer service.
 */
interface AvatarFrameProvider {
    fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit)

    fun isSelfCustomerService(callback: (Boolean) -> Unit)
}
