/*
 * Settles media use among a fixed list of room, call and game hosts. Every query walks the list in
 * order and acts on the first module whose media config has a room id or is busy. handleConflict
 * lets a new join through when nothing is busy, leaves the busy room when needed, and refuses when
 * that room is a game room.
 */
package com.lanlatix.alrivio.media

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.media.IMediaHost
import com.lanlatix.frame.media.MediaJoinRequest
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.brainstorm.BrainStormModule
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.ralsatra.RalsatraModule
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.oblanex.OblanexModule
import com.lanlatix.alrivio.module.newludo.NewLudoModule
import com.lanlatix.alrivio.module.okey101.Okey101Module
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.uno.UnoModule
import error.AppError
import app.settings.Result2 as Result
import toast.ToastUtil

class MediaManager : MediaService {

    /**
     * Order matters: each lookup takes the first match, so RoomModule is checked before CallModule
     * and the game modules.
     */
    val modules = arrayListOf<IMediaHost>(
        RoomModule,
        CallModule,
        NewLudoModule,
        GuessGameModule,
        BrainStormModule,
        RalsatraModule,
        UnoModule,
        OblanexModule,
        Okey101Module
    )

    override fun getRoomId(): Long? {
        return modules.firstOrNull {
            it.getMediaConfig()?.getRoomId() != null
        }?.getMediaConfig()?.getRoomId()
    }

    override fun getRtcType(): Byte {
        return (RtcType.AGORA_RTC.type or RtcType.T_RTC.type).toByte()
    }

    override suspend fun handleConflict(request: MediaJoinRequest): Result<*> {
        val selectedModule = modules.firstOrNull() { module ->
            module.getMediaConfig()?.isBusy() == true
        }
        // With no busy module there is nothing to clash with, so the join may go ahead.
        val host = selectedModule?.getMediaConfig() ?: return Result.Success(Any())

        val targetRequest = host.getMediaInfo()
        // Example: a busy, unlocked chat room of type 1 and a type 1 request return success
        // without leaving; a locked room or a different type goes on to the checks below.
        if (!targetRequest.isLocked() && request.type == targetRequest.getRoom().type) {
            return Result.Success(Any())
        }

        // Runs before leave(), so a busy game room is never left and its failure goes back to the
        // caller.
        val result = checkGameRoomConflict(targetRequest.getRoom(), request)
        if (result is Result.Failure) {
            return result
        }

        val leaveResult = host.leave()
        if (leaveResult is Result.Failure) {
            return leaveResult
        }
        return Result.Success(Any())
    }

    fun checkGameRoomConflict(target: MediaJoinRequest, request: MediaJoinRequest): Result<Any?> {
        if (target.type == MediaType.GAME_ROOM.type) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_room_conflict_tips))
            return Result.Failure(AppError())
        }
        return Result.Success(Any())
    }

    /**
     * Stops only the first module that has a room id; any later ones keep running.
     */
    override suspend fun stopMedia() {
        modules.firstOrNull {
            it.getMediaConfig()?.getRoomId() != null
        }?.getMediaConfig()?.stop()
    }
}
