/*
 * Returns the activity's default view model factory, read when invoked, so a lazily created view
 * model gets the activity's standard factory.
 */
package com.lanlatix.alrivio.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SettingActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
