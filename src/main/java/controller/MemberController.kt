package controller

import room.callback.RoomMemberApi
import roomstate.RoomEvent

/**
 * The room's members: roles, online members, kicking out.
 */
interface MemberController<L : RoomEvent> : RoomMemberApi<L>
