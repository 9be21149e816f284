package com.lanlatix.alrivio.account.login.verifycode

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's own [ViewModelStore] to its view model delegates.
 */
class VerifyCodeActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Each call returns the activity's current store, so view models live and die with this
     * activity rather than a fragment or parent scope.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
