/*
 * Singleton factory producer; each invocation constructs a fresh CallViewModelFactory rather than
 * reusing an earlier one.
 */
package com.lanlatix.alrivio.call

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory

internal object CallActivityCallViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CallViewModelFactory()
    }
}
