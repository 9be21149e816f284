/*
 * Supplies the activity's default view-model factory on each call, for use as a lazy factory
 * producer.
 */
package com.lanlatix.alrivio.setting.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FeedbackActivitySpecialInlinedViewModelsDefaultClosure4(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
