package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras producer, falling back to the activity's default creation extras. */
class RoomActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that is present wins, even if it returns empty extras; only a null producer
        // falls back.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
