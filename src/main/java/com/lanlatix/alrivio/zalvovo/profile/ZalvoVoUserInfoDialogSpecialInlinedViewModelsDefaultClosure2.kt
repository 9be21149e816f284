/*
 * Forwards each invocation to the wrapped producer and returns the ViewModelStoreOwner it yields,
 * unchanged.
 */
package com.lanlatix.alrivio.zalvovo.profile

import androidx.lifecycle.ViewModelStoreOwner

class ZalvoVoUserInfoDialogSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
