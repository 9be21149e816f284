/*
 * Function object that gives the CreationExtras used to create a view model in the given activity.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BindPhoneNumberActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity
): () -> CreationExtras {

    /**
     * If there is no producer or it returns null, the activity's default extras are used.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
