/*
 * Response holding the UserInfo list read from JSON key userInfoList.
 */
package app.follow

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class PageQueryFollowedRes(@SerializedName("userInfoList") var userInfoList: List<UserInfo>)
