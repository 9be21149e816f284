/*
 * Passes invoke straight through to ownerProducer by interface delegation.
 */
package com.lanlatix.alrivio.family.detail

import androidx.lifecycle.ViewModelStoreOwner

class FamilyDetailFragmentSpecialInlinedViewModelsDefaultClosure2(
    @JvmField
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
