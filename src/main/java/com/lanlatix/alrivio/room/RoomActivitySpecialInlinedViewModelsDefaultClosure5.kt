/*
 * Wraps an activity as a no-argument producer of its ViewModel store, which is fetched on each
 * invoke.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's ViewModel store. */
class RoomActivitySpecialInlinedViewModelsDefaultClosure5(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
