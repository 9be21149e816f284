/*
 * Runs when a purchase notice finishes, so the manager can move to its next notice.
 */
package com.lanlatix.alrivio.wallet.manager

class WalletManagerShowPurchaseCoinNoticeFloatViewClosure1x1x1(private val manager: WalletManager) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before showNextPurchaseNotice runs, so the manager no longer records
        // a notice as showing.
        manager.noticeShowing.set(false)
        manager.showNextPurchaseNotice()
    }
}
