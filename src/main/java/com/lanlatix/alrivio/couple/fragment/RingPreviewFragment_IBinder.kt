/*
 * Casts the target to RingPreviewFragment. When the fragment has an arguments bundle, this
 * replaces ringInfo with the parcel under its key, or with null if that key is absent.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.store.data.RingInfo

class RingPreviewFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as RingPreviewFragment
        target.ringInfo =
            if (target.arguments == null) target.ringInfo else (target.arguments?.getParcelable("RingPreviewRingInfo") as? RingInfo)
    }
}
