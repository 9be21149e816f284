/*
 * Chooses the CreationExtras for building a view model: a caller-supplied producer wins, and the
 * activity's defaults are used when it is absent.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UserProfileActivitySpecialInlinedViewModelsDefaultClosure3(extrasProducer: Function0<CreationExtras?>?, activity: ComponentActivity) : Function0<CreationExtras> {
    val extrasProducer: Function0<CreationExtras?>? = extrasProducer
    val activity: ComponentActivity = activity

    override fun invoke(): CreationExtras {
        // A null producer, or one returning null, both fall back to
        // defaultViewModelCreationExtras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
