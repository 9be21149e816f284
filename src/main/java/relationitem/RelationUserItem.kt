package relationitem

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One user of the fans or following list.
 */
data class RelationUserItem(val user: UserInfo) : RelationListItem
