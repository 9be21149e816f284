/*
 * Reports a button-click event tagged with the OK dialog button, then logs the account out, so the
 * report goes out before logout runs.
 */
package com.lanlatix.alrivio.setting

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.account.AccountManager
import statevent.CommonEvent as CommonEventBuilder

internal object SettingActivityInitViewsClosure16x2 : Function0<Unit> {
    override fun invoke() {
        val event = CommonEventBuilder(CommonEventValue.Action.BTN_CLICK)
        event.dialogButton.setValue(CommonEventValue.DialogButton.OK)
        event.report()
        AccountManager.logout()
    }
}
