/*
 * Returns the activity's default view model provider factory, looked up each time this producer is
 * invoked.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SessionDetailActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
