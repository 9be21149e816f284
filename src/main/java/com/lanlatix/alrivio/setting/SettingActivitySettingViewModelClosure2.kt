/*
 * Returns a newly built SettingViewModelFactory on every call, serving as a factory producer.
 */
package com.lanlatix.alrivio.setting

import androidx.lifecycle.ViewModelProvider

internal object SettingActivitySettingViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = SettingViewModelFactory()
}
