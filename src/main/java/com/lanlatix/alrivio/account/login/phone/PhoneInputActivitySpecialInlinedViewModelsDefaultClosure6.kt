/*
 * Produces creation extras for a view model: the supplied producer is called when it is non-null,
 * and the activity's default creation extras are used when it is null.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PhoneInputActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
