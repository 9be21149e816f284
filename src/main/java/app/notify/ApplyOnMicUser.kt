/*
 * Plain holder of one UserInfo with no serialization annotations or extra state.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo

data class ApplyOnMicUser(
    val userInfo: UserInfo
)
