package com.lanlatix.alrivio.family.home.fragment

import androidx.lifecycle.ViewModelStoreOwner

// Produces the ViewModelStoreOwner for a viewModels delegate of FamilyMiniFragment.
class FamilyMiniFragmentSpecialInlinedViewModelsDefaultClosure12(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * The producer runs again on every call, so each call can yield a different owner unless the
     * caller caches it.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
