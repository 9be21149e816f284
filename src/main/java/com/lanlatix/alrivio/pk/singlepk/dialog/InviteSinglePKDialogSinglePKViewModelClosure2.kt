/*
 * Supplies the factory that creates SinglePKViewModel wherever a ViewModelProvider.Factory
 * producer is expected.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory

/**
 * 针对 SinglePKViewModel 的 androidx.lifecycle.ViewModelProvider.Factory 延时加载
 */
internal object InviteSinglePKDialogSinglePKViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A new factory is returned on every call.
        return SinglePKViewModelFactory()
    }
}
