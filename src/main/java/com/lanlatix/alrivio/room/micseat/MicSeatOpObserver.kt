/*
 * Reacts to each mic-seat operation result by showing a toast and then reporting statistics. A
 * success shows the success string with the operation's display name. A failure is first converted
 * by the error mapper: three known error types show their own error toast, and any other error
 * shows its message or, if that is empty, a generic failure string naming the operation. After the
 * toast, a MIC_ON operation also fires an async MicOnEvent, and every result is logged as a
 * MIC_SEAT_OP quality event.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.Observer
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.constant.RoomMicFullError
import com.lanlatix.alrivio.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomMicIndexUnSupportError
import com.lanlatix.alrivio.room.stat.RoomQualityStatEvent
import com.lanlatix.alrivio.room.util.getMicOperateName
import com.lanlatix.alrivio.stat.MicOnEvent
import app.settings.Result2 as Resource
import app.notify.MicSeatOpResult
import roomerror.ErrorConverter as ErrorMapper
import toast.ToastUtil

class MicSeatOpObserver : Observer<MicSeatOpResult> {
    override fun onChanged(data: MicSeatOpResult) {
        val resource = data.rlt
        when (resource) {
            is Resource.Success -> {
                // No success toast appears when getMicOperateName returns null for this op.
                getMicOperateName(data.op)?.let {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.room_mic_seat_op_success, it))
                }
            }
            is Resource.Failure -> {
                when (val error = ErrorMapper.convert(resource.error)) {
                    is RoomMicOnlyPermitInviteError -> {
                        ToastUtil.showErrorToast(error)
                    }
                    is RoomMicIndexUnSupportError -> {
                        ToastUtil.showErrorToast(error)
                    }
                    is RoomMicFullError -> {
                        ToastUtil.showErrorToast(error)
                    }
                    else -> {
                        // An empty message falls back to the localized failure string, and that
                        // toast is skipped when the op has no display name.
                        if (error.msg.isEmpty()) {
                            getMicOperateName(data.op)?.let {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.room_mic_seat_op_failed, it))
                            }
                        } else {
                            ToastUtil.showErrorToast(error)
                        }
                    }
                }
            }
        }

        // This report runs for MIC_ON regardless of whether the operation succeeded.
        if (data.op == MicOperate.MIC_ON) {
            MicOnEvent().reportAsync()
        }

        // Each quality event records the op, seat index and uid, and adds error detail only on
        // failure.
        RoomQualityStatEvent.create(RoomQualityStatEvent.Action.MIC_SEAT_OP).apply {
            op.setValue(data.op)
            micSeatIndex.setValue(data.index)
            opUid.setValue(data.uid)
            // Any result that is not a Success, including one matching neither branch above, is
            // reported as FAILED.
            result.setValue(if (resource is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (resource is Resource.Failure) {
                error.setValue(resource.error.statError)
            }
            report()
        }
    }
}
