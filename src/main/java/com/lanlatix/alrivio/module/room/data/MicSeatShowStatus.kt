/*
 * Lists the display status codes for a mic seat; only forbidden entry is defined.
 */
package com.lanlatix.alrivio.module.room.data

enum class MicSeatShowStatus(val status: Int) {
    /**
     * 禁止进入麦位
     */
    MIC_SEAT_FORBIDDEN(2);
}
