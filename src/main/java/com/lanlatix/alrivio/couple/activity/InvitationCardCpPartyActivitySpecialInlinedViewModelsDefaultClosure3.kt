package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extras provider that supplies [CreationExtras] for ViewModel creation.
 *
 * If a custom [extrasProducer] is provided and returns a value, that is used;
 * otherwise falls back to [ComponentActivity.getDefaultViewModelCreationExtras].
 *
 * @param extrasProducer Optional function that provides creation extras
 * @param activity The [ComponentActivity] used as a fallback source
 */
class InvitationCardCpPartyActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that is missing or returns null falls back to the activity's default extras.
        // Otherwise the custom extras win.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
