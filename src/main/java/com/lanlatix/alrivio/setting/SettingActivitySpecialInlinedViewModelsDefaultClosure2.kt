/*
 * Returns the activity's ViewModelStore, so resolved view models live as long as the activity's
 * store does.
 */
package com.lanlatix.alrivio.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SettingActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
