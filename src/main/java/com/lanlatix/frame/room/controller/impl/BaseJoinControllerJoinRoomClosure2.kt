/*
 * Runs the join-room flow as a suspend function on the coroutine scope it is given. It returns
 * early when the room is already joined (unless reconnecting) or is still being joined. Otherwise
 * it marks the room as joining through setRoomId, then runs the backend join and the room info
 * fetch in parallel. Two config refreshes follow. Finally it stores the joined room's data on the
 * controller and moves the room state to ROOM_IN.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.SystemClock
import room.model.FlowStateInfo
import room.model.JoinRoomReq
import room.model.JoinRoomRes
import room.model.RoomInfo
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomSameJoiningError
import com.lanlatix.frame.room.data.RoomState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.settings.Result2
import app.log2.Logger2 as Logger

internal class BaseJoinControllerJoinRoomClosure2(
    private val controller: BaseJoinController<*>,
    private val req: JoinRoomReq
) : suspend (CoroutineScope) -> Result2<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result2<Any> {
        val joinedRoomId = controller.currentRoomId
        // Reconnect requests skip this check, so a room that is already joined can be joined
        // again.
        if (joinedRoomId != null && joinedRoomId == req.roomId && !req.reconnectJoinRoom) {
            Logger.log("tag_room_flow", "joinRoom, already joined, joinedRoomId:$joinedRoomId")
            return Result2.Success(Any())
        }
        val joiningRoomId = controller.getRoomId()
        if (joiningRoomId != null && joiningRoomId == req.roomId) {
            Logger.log("tag_room_flow", "joinRoom, same room joining, joiningRoomId:${req.roomId}")
            // A second request for a room that is still joining fails here instead of starting a
            // parallel join.
            return Result2.Failure(RoomSameJoiningError())
        }
        // Marks the room as joining so that concurrent calls hit the check above. It is cleared
        // after success, or on failure when the error names this room.
        controller.setRoomId(req.roomId)
        // Backend join and room info request run concurrently
        val socketJoinRoomAsync = scope.async {
            controller.joinRoomBackend(req)
        }
        val getRoomInfoAsync = scope.async {
            controller.roomContext.getSelf().getAttrController().getRoomInfo(req.roomId)
        }

        val joinChannelRlt = socketJoinRoomAsync.await()
        val roomInfoRlt = getRoomInfoAsync.await()
        // Room info is checked first, so when both requests fail the caller gets the room info
        // error.
        if (roomInfoRlt is Result2.Failure) {
            // The marker is cleared only when the error data is the same id as a Long. For
            // example, data 42L while joining 42 clears it, but null data or an Int 42 leaves it
            // set.
            val roomId = roomInfoRlt.error.data as? Long
            if (controller.getRoomId() == roomId) {
                controller.setRoomId(null)
            }
            return roomInfoRlt
        }

        if (joinChannelRlt is Result2.Failure) {
            val roomId = joinChannelRlt.error.data as? Long
            if (controller.getRoomId() == roomId) {
                controller.setRoomId(null)
            }
            return joinChannelRlt
        }
        // Results of the config requests are not used, only awaited
        val roomConfigDef = scope.async {
            controller.roomContext.getSelf().getAttrController().getNecessaryRoomConfig(req.roomId)
        }
        val userConfigDef = scope.async {
            controller.roomContext.getSelf().getAttrController().refreshUserProfile()
        }
        roomConfigDef.await()
        userConfigDef.await()

        // leave room if need
        if (!req.reconnectJoinRoom) {
            // Called before the new room info is stored below.
            controller.leaveLastRoomAsync(controller.currentRoomId, LeaveRoomReason.ENTER_OTHER_ROOM, false)
        }
        controller.setRoomId(null)
        // post join room info
        controller.setJoinedRoomInfo((roomInfoRlt as Result2.Success<*>).data as RoomInfo)
        controller.pendingChannelToken = req.password
        val joinRoomRes = (joinChannelRlt as Result2.Success<*>).data as JoinRoomRes
        controller.roomContext.getMediaSession().setRtcType(RtcType.fromType(joinRoomRes.rtcType))
        controller.setInvisibleJoin(joinRoomRes.invisibleJoin)
        controller.channelInfo?.also {
            // elapsedRealtime is monotonic milliseconds since boot, so it is unaffected by
            // wall-clock changes.
            it.sceneId = SystemClock.elapsedRealtime()
        }
        controller.lastRoomId = req.from

        // A missing extraInfo is treated as an empty map.
        controller.setRoleType(controller.buildExtraParams(joinRoomRes.extraInfo ?: emptyMap()))
        val onlineNotice = FlowStateInfo()
        onlineNotice.roomId = req.roomId
        onlineNotice.from = req.from
        onlineNotice.onlineInfo = joinRoomRes.onlineInfo
        // When channelInfo is null the left side is null, so this is true only if currentUid is
        // also null.
        onlineNotice.isRoomOwner = controller.channelInfo?.owner == controller.roomContext.getAppSupplier().currentUid
        onlineNotice.token = joinRoomRes.token
        controller.changeRoomState(RoomState.ROOM_IN, onlineNotice)
        // Returns the backend join Success, so the caller receives the JoinRoomRes.
        return joinChannelRlt
    }
}
