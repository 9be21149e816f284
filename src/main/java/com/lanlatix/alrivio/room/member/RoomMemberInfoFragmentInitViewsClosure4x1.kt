/*
 * Starts a MIC_OFF seat operation for the fragment's mic index and uid, and observes its result
 * with MicOffResultHandler tied to the view lifecycle.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.alrivio.room.data.MicOperate

internal class RoomMemberInfoFragmentInitViewsClosure4x1(
    private val fragment: RoomMemberInfoFragment
) : () -> Unit {

    override fun invoke() {
        val liveData = fragment.seatViewModel.seatOperate(MicOperate.MIC_OFF, fragment.opMicIndex, fragment.opUid)
        val observer = MicOffResultHandler(fragment)
        liveData.observe(fragment.viewLifecycleOwner) { observer(it) }
    }
}
