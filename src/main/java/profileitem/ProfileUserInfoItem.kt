package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The user's bio and country, at the top of the profile.
 */
data class ProfileUserInfoItem(var userInfo: UserInfo) : ProfileItem {

    fun isContentSame(other: ProfileUserInfoItem): Boolean = userInfo == other.userInfo

    fun updateUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }
}
