/*
 * Callback for when the online-notice float view removes itself. It logs the removal, clears the
 * manager's showing flag and then asks the manager to show the next couple online notice.
 */
package com.lanlatix.alrivio.couple.manager

import app.log2.Logger2 as Logger

internal class CoupleManagerShowCoupleOnlineNoticeFloatViewClosure1x1x1(private val manager: CoupleManager) : () -> Unit {
    override fun invoke() {
        Logger.debug("tag_couple", "onSelfRemovedCallback")
        manager.onlineNoticeShowing.set(false)
        manager.showNextCoupleOnlineNotice()
    }
}
