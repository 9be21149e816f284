package liveoverdata

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Whether the room of [ownerUid] has closed; for a closed room also the owner and whether the user
 * follows them, for the live-over page.
 */
data class LiveOverResult(
    val isLiveOver: Boolean,
    val ownerUid: Long,
    val ownerUserInfo: UserInfo? = null,
    val isFollowOwner: Boolean = false
)
