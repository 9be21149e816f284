/*
 * Returns the activity's view-model store on each call, so view models it yields are scoped to
 * that activity.
 */
package com.lanlatix.alrivio.setting.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FeedbackActivitySpecialInlinedViewModelsDefaultClosure5(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
