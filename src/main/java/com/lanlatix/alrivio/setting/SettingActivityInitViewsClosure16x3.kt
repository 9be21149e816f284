/*
 * Reports a button-click event tagged with the CANCEL dialog button and takes no other action.
 */
package com.lanlatix.alrivio.setting

import com.lanlatix.frame.statistics.CommonEventValue
import statevent.CommonEvent as CommonEventBuilder

internal object SettingActivityInitViewsClosure16x3 : Function0<Unit> {
    override fun invoke() {
        val event = CommonEventBuilder(CommonEventValue.Action.BTN_CLICK)
        event.dialogButton.setValue(CommonEventValue.DialogButton.CANCEL)
        event.report()
    }
}
