/*
 * Hands the activity's default ViewModel factory to callers that expect a factory producer.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity

/** Supplies the activity's default ViewModel factory. */
class RoomActivitySpecialInlinedViewModelsDefaultClosure7(
    private val activity: ComponentActivity,
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // The factory is read on every call, so nothing is cached here.
        return activity.defaultViewModelProviderFactory
    }
}
