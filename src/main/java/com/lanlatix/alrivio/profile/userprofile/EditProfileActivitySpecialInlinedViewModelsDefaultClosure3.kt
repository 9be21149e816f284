/*
 * Supplies CreationExtras for creating a ViewModel. It uses the producer's result when a producer
 * is given, because that result cannot be null. Without a producer, it uses the activity's default
 * extras.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class EditProfileActivitySpecialInlinedViewModelsDefaultClosure3(
    private val creationExtrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return creationExtrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
