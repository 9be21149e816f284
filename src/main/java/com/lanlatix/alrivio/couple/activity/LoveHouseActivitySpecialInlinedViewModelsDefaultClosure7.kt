/*
 * Returns the activity's default ViewModelProvider.Factory, read from the held activity on every
 * call rather than captured up front.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure7(private val viewModelsActivity: ComponentActivity) : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory {
        return viewModelsActivity.defaultViewModelProviderFactory
    }
}
