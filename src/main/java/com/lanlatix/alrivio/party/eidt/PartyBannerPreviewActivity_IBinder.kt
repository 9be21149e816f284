/*
 * Fills PartyBannerPreviewActivity.bannerUrl from the EXTRA_BANNER_URL string extra; with no
 * intent the field is left as is, and a missing extra sets it to null.
 */
package com.lanlatix.alrivio.party.eidt

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class PartyBannerPreviewActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as PartyBannerPreviewActivity
        activity.bannerUrl = if (activity.intent == null) {
            activity.bannerUrl
        } else {
            activity.intent.getStringExtra(PartyBannerPreviewActivity.EXTRA_BANNER_URL)
        }
    }
}
