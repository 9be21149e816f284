/*
 * Returns the activity's default view model provider factory, read only when invoked, for view
 * model lookup.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure10(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
