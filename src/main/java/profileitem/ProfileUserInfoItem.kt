package profileitem

import com.lanlatix.alrivio.profile.data.UserInfo

data class ProfileUserInfoItem(val userInfo: UserInfo)
