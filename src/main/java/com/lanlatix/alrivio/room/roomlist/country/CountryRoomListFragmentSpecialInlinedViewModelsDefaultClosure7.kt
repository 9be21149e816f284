/*
 * Returns the ViewModelStore of a lazily resolved owner, and reading the Lazy's value on the first
 * call forces the owner to be resolved then.
 */
package com.lanlatix.alrivio.room.roomlist.country

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class CountryRoomListFragmentSpecialInlinedViewModelsDefaultClosure7(
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
