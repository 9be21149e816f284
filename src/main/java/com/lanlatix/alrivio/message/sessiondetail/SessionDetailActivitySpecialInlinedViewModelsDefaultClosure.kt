/*
 * Exposes the activity's default view model factory, reading it from the activity at call time
 * rather than at construction.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SessionDetailActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
