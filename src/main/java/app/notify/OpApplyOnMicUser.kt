/*
 * Holds one UserInfo with a mutable approved flag that starts as false.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo

data class OpApplyOnMicUser(
    val userInfo: UserInfo,
    var approved: Boolean = false
)
