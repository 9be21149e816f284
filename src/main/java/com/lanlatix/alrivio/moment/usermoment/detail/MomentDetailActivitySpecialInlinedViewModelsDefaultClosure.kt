/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity each
 * time invoke is called rather than at construction.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MomentDetailActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
