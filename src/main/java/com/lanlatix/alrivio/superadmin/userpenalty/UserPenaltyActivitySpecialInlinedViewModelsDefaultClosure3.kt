/*
 * Supplies the CreationExtras used when a view model is created for the activity.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UserPenaltyActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer always wins; only a null producer falls back to the activity's
        // default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
