/*
 * Copies router arguments into a RingPreviewDialog's fields, after a cast that throws if the
 * target is another type. With no arguments bundle every field keeps its current value; otherwise
 * each field is overwritten, and the nullable ones become null when their key is missing. For
 * example, if the id key holds the string "42" instead of a long, the typed getLong read misses
 * and falls back to the parsed string, giving 42.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.store.data.RingInfo

class RingPreviewDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as RingPreviewDialog
        target.ringInfo =
            if (target.arguments == null) target.ringInfo else target.arguments?.getParcelable("RingViewRingInfo") as? RingInfo
        // A string argument, when present, serves as the default for the long argument
        target.currencyCpUsingRingId =
            if (target.arguments == null) target.currencyCpUsingRingId else target.arguments?.getLong(
                "RingViewCurrencyCpUsingRingId",
                target.arguments?.getString("RingViewCurrencyCpUsingRingId")?.toLong() ?: target.currencyCpUsingRingId ?: 0L
            ) ?: 0L
        target.ringList =
            if (target.arguments == null) target.ringList else target.arguments?.getSerializable("RingViewRingList") as? ArrayList<RingInfo>
        target.bottomTitle =
            if (target.arguments == null) target.bottomTitle else target.arguments?.getString("RingViewBottomTitle")
    }
}
