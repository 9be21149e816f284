/*
 * Fills the owner fragment's micIndex field from its arguments, in the same way as the admin
 * fragment's binder.
 */
package com.lanlatix.alrivio.room.micseat.operate

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.sdk.data.MicIndex

class OwnerEmptySeatOperateFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val injectFragment = target as OwnerEmptySeatOperateFragment
        // No arguments leaves micIndex unchanged; arguments without a MicIndex under the key set
        // it to null.
        injectFragment.micIndex =
            if (injectFragment.arguments == null) injectFragment.micIndex else injectFragment.arguments?.getSerializable(
                "extra_mic_seat_index"
            ).let { if (it is MicIndex) it else null }
    }
}
