package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

/**
 * 麦位仅允许邀请上麦
 */
internal class RoomMicOnlyPermitInviteError : ErrorInfo(ResourceUtils.getString(R.string.room_mic_only_permit_invite))
