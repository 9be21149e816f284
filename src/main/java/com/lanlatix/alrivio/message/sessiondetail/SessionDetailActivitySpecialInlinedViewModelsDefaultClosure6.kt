/*
 * Yields creation extras from the optional producer, falling back to the activity's default extras
 * when there is no producer or it returns null.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SessionDetailActivitySpecialInlinedViewModelsDefaultClosure6(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
