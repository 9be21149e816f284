/*
 * Yields the view model store of a lazily resolved owner; reading ownerDelegate.value resolves the
 * owner on first use.
 */
package com.lanlatix.alrivio.room.migrab

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EldeViaRoomFragmentSpecialInlinedViewModelsDefaultClosure3(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore by { ownerDelegate.value.viewModelStore }
