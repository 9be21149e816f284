/*
 * Copies the "RingPreviewRingInfo" extra into selectedRing. A missing extra, or one that is not a
 * RingInfo, gives null; a null intent leaves the field unchanged.
 */
package com.lanlatix.alrivio.couple.ringlist

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.store.data.RingInfo

class RingListActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val host = target as RingListActivity
        host.selectedRing = if (host.intent == null) {
            host.selectedRing
        } else {
            host.intent.getParcelableExtra<Parcelable>("RingPreviewRingInfo") as? RingInfo
        }

    }

}
