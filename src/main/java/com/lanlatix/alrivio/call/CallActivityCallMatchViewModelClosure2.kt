/*
 * Singleton lambda that builds a new CallViewModelFactory on every invocation instead of sharing
 * one instance.
 */
package com.lanlatix.alrivio.call

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory

internal object CallActivityCallMatchViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CallViewModelFactory()
    }
}
