/*
 * Returns the viewModelStore of the Lazy owner, so the first call resolves that owner if that has
 * not happened yet.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RocketPanelDialogSpecialInlinedViewModelsDefaultClosure2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
