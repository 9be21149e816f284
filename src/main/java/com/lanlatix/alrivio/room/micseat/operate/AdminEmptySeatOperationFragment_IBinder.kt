/*
 * Fills the admin fragment's micIndex field from its arguments.
 */
package com.lanlatix.alrivio.room.micseat.operate

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.sdk.data.MicIndex

class AdminEmptySeatOperationFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val injectFragment = target as AdminEmptySeatOperationFragment
        // With no arguments the field keeps its current value; with arguments, a missing key or a
        // non-MicIndex value sets it to null.
        injectFragment.micIndex =
            if (injectFragment.arguments == null) injectFragment.micIndex else injectFragment.arguments?.getSerializable(
                "extra_mic_seat_index"
            ).let { if (it is MicIndex) it else null }
    }
}
