/*
 * Provides CreationExtras for a view model lookup. It uses the producer's result when a producer
 * is given, and the activity's defaultViewModelCreationExtras when the producer is null.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SelectPartyCoverActivitySpecialInlinedViewModelsDefaultClosure3(

    private val extrasProducer: (() -> CreationExtras)?,

    private val activity: ComponentActivity

) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
