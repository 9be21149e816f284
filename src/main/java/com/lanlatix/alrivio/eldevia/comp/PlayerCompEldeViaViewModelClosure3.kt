package com.lanlatix.alrivio.eldevia.comp

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory

/**
 * Supplies the factory for the mic grab view model.
 */
internal object PlayerCompEldeViaViewModelClosure3 : () -> ViewModelProvider.Factory {
    /**
     * A new factory is built on every call, so each lookup that needs creation gets a fresh
     * EldeViaViewModelFactory instance.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return EldeViaViewModelFactory()
    }
}
