/*
 * When invoked, it starts banner image selection by launching activity.selectImageObserver with
 * source "source_banner" and activity.bannerClipParam.
 */
package com.lanlatix.alrivio.party.eidt

internal class SelectPartyCoverActivityInitViewsClosure3x1(

    private val activity: SelectPartyCoverActivity

) : Function0<Unit> {

    override fun invoke() {

        activity.selectImageObserver.launch("source_banner", activity.bannerClipParam)

    }

}
