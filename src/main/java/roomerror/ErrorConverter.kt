package roomerror

import com.lanlatix.alrivio.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdRetryLimitError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * Turns a room request's server error into the room's own error, whose message the room screens
 * show; any other error is given back as it is.
 */
object ErrorConverter {

    fun convert(error: AppError): AppError = when (error.serverCode) {
        ServerCode.ROOM_JOIN_NEED_PASSWORD.code -> RoomJoinNeedPwdError()
        ServerCode.ROOM_PASSWORD_VERIFY_FAILED.code -> RoomJoinPwdError((error.data as? Number)?.toInt() ?: 0)
        ServerCode.ROOM_NO_MORE_PASSWORD_CHANCE.code -> RoomJoinPwdRetryLimitError()
        ServerCode.ROOM_MIC_ONLY_PERMIT_INVITE.code -> RoomMicOnlyPermitInviteError()
        else -> error
    }
}
