package listitem

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A user waiting in the seat application queue, as the host sees the list; [isSelected] once
 * the host has let them take a seat.
 */
data class SelectableUserItem(val user: UserInfo, var isSelected: Boolean = false)
