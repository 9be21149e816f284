/*
 * Supplies the owner's ViewModelStore on each invoke; reading the Lazy value resolves the owner on
 * the first call only.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
