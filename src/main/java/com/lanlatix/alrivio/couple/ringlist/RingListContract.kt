package com.lanlatix.alrivio.couple.ringlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.alrivio.store.data.RingInfo

/**
 * The ring list screen's input and result: the ring shown selected, or the ring chosen.
 */
data class RingListRequest(val ringInfo: RingInfo?)

/**
 * Opens the ring list with the current ring selected; the result holds the ring the user chose,
 * or is null when they went back without choosing.
 */
class RingListContract : ActivityResultContract<RingListRequest, RingListRequest?>() {
    override fun createIntent(context: Context, input: RingListRequest): Intent {
        return Intent().setClassName(context, "com.lanlatix.alrivio.couple.ringlist.RingListActivity")
            .putExtra(EXTRA_RING_INFO, input.ringInfo)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): RingListRequest? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return RingListRequest(intent.getParcelableExtra(EXTRA_RING_INFO))
    }

    private companion object {
        const val EXTRA_RING_INFO = "RingPreviewRingInfo"
    }
}
