/*
 * Builds a fresh FunctionGuideInfo on every call from the fixed keys room_guide_apply_on_mic and
 * label_room_guide_apply_on_mic.
 */
package com.lanlatix.alrivio.room.operate

import guide.FunctionGuideInfo

internal object RoomBottomOperateFragmentApplyOnMicGuideClosure2 : () -> FunctionGuideInfo {
    override fun invoke(): FunctionGuideInfo = FunctionGuideInfo("room_guide_apply_on_mic", "label_room_guide_apply_on_mic")
}
