/*
 * Shows a toast built from the couple_guard_daily_protection string resource, with the received
 * integer passed as its format argument.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.couple.R
import toast.ToastUtil

internal object GuardActivityObserveViewModelClosure4 : (Int) -> Unit {
    override fun invoke(value: Int) {
        ToastUtil.showText(
            ResourceUtils.getString(
                R.string.couple_guard_daily_protection,
                value
            )
        )
    }
}
