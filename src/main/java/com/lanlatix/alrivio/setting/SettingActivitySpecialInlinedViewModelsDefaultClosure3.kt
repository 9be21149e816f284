/*
 * Supplies creation extras for building a view model, preferring the given producer and falling
 * back to the activity's defaults.
 */
package com.lanlatix.alrivio.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SettingActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: Function0<CreationExtras>?,
                                                            private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * The fallback runs only when extrasProducer is null, because a present producer returns
     * non-null extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
