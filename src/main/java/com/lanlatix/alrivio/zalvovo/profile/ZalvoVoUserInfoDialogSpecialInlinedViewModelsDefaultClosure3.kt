/*
 * Yields the ViewModelStore of a lazily resolved owner; reading the Lazy resolves the owner if
 * that has not happened yet.
 */
package com.lanlatix.alrivio.zalvovo.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ZalvoVoUserInfoDialogSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
