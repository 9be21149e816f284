/*
 * Yields creation extras from the optional producer when one was supplied, otherwise falls back to
 * the activity's default view model creation extras.
 */
package com.lanlatix.alrivio.eldevia.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AuditionActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
