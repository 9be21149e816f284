/*
 * Copies the intent's GiftInfo extra into CustomGiftActivity.giftInfo, and bind throws unless it
 * is given a CustomGiftActivity.
 */
package com.lanlatix.alrivio.gift

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.gift.data.GiftInfo

class CustomGiftActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetActivity = target as CustomGiftActivity
        // Without an intent the field keeps its value, but a missing or non-GiftInfo extra sets it
        // to null.
        targetActivity.giftInfo = if (targetActivity.intent == null) targetActivity.giftInfo else targetActivity.intent.getParcelableExtra<Parcelable>("extra_custom_gift_info") as? GiftInfo
    }
}
