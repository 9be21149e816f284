/*
 * Wraps an owner producer and forwards each call to it, returning whatever ViewModelStoreOwner
 * that producer yields at that moment.
 */
package com.lanlatix.alrivio.room.roomlist.country

import androidx.lifecycle.ViewModelStoreOwner

public class CountryRoomListFragmentSpecialInlinedViewModelsDefaultClosure(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
