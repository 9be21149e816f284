package pkuser

import com.lanlatix.alrivio.pk.data.UserPKContributeInfo
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One side of a single PK: its user (null while no one has accepted), top contributors, PK
 * [score] and weapon [level].
 */
data class PKUserInfo(
    val userInfo: UserInfo?,
    val contributeList: List<UserPKContributeInfo>?,
    val score: Long,
    val level: Int,
)
