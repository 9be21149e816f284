/*
 * Produces creation extras in order of preference. It uses the result of extrasProducer when one
 * is given. Otherwise it uses the owner's default extras if the owner has a default factory. If
 * neither applies, it returns CreationExtras.Empty.
 */
package com.lanlatix.alrivio.room.migrab

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class EldeViaRoomFragmentSpecialInlinedViewModelsDefaultClosure4(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras by { extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
