/*
 * Creates a new FunctionGuideInfo on every call from the fixed key room_guide_apply_on_mic_waiting
 * and its matching label key.
 */
package com.lanlatix.alrivio.room.operate

import guide.FunctionGuideInfo

internal object RoomBottomOperateFragmentApplyOnMicWaitingGuideClosure2 : () -> FunctionGuideInfo {
    override fun invoke(): FunctionGuideInfo = FunctionGuideInfo("room_guide_apply_on_mic_waiting", "label_room_guide_apply_on_mic_waiting")
}
