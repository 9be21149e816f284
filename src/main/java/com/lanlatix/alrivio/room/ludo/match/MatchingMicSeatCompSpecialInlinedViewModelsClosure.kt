/*
 * Resolves a ViewModelStore by calling the owner producer anew on each invocation and returning
 * that owner's store, caching nothing.
 */
package com.lanlatix.alrivio.room.ludo.match

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MatchingMicSeatCompSpecialInlinedViewModelsClosure(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
