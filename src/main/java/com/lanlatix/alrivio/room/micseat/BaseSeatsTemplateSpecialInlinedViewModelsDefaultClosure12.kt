/*
 * Runs the wrapped block on each call and returns whatever owner it yields.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure12(private val block: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = block()
}
