package com.lanlatix.alrivio.room.micseat.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

/**
 * What a seat template asks of its view model: the seats, an operation on one seat, and the
 * couple links between neighbouring seats.
 */
interface MicSeatOperations {

    fun getMicSeatsInfo(reqDecorInfo: Boolean): LiveData<Resource2<Map<Int, MicSeatInfo>>>

    fun seatOperate(operate: MicOperate, index: MicIndex, uid: Long): LiveData<Resource2<ApiResponse<Any>>>

    /**
     * Seats whose couple link changed, as seat, partner seat and couple level.
     */
    fun setMicCpListChanges(micCPList: List<Int>) {
    }

    fun setMicCpListUpdates(micCPList: List<Int>) {
    }

    fun setMicCpSetUpdates(micCPSet: List<Int>) {
    }
}
