/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity at the moment
 * of each call.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UserPenaltyActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
