/*
 * A singleton factory that asks the room service for the MemberController again on every invoke
 * instead of keeping one.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.MemberController
import listener.RoomMemberListener as RoomMember

/**
 * 成员控制器工厂
 */
internal object WPSeatControllerMemberControllerClosure2 : Function0<MemberController<RoomMember>> {
    override fun invoke(): MemberController<RoomMember> = getRoomService().getMemberController()
}
