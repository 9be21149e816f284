/*
 * Returns a fresh StoreViewModelFactory on every invoke; this object caches no instance.
 */
package com.lanlatix.alrivio.store

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory

internal object StoreFragmentStoreViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = StoreViewModelFactory()
}
