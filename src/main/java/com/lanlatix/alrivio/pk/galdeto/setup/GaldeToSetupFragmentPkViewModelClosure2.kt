/*
 * A singleton factory producer that builds a new SinglePKViewModelFactory on every call, so no
 * factory instance is shared between calls.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory

internal object GaldeToSetupFragmentPkViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = SinglePKViewModelFactory()
}
