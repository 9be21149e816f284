/*
 * Fetches the member controller, typed for RoomMember listeners, from the room service on every
 * invoke without caching it.
 */
package com.lanlatix.alrivio.room.member.viewmodel

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.MemberController as MediaService
import listener.RoomMemberListener as RoomMember

internal object RoomMemberViewModelMemberControllerClosure2 : () -> MediaService<RoomMember> {
    override fun invoke(): MediaService<RoomMember> {
        return getRoomService().getMemberController()
    }
}
