package ludoinvite

import com.lanlatix.alrivio.room.data.RoomMember

/**
 * A room member in the ludo invite list; [selected] is toggled as the user picks whom to invite.
 */
class LudoInviteMemberItem(val member: RoomMember, var selected: Boolean = false)
