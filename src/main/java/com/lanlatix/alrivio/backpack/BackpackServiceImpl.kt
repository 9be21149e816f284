package com.lanlatix.alrivio.backpack

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.backpack.IBackpackService
import viewmodel.PackageViewModel

/**
 * The backpack module's service: an owner's backpack view model, which the gift panel's backpack
 * page lists and sends from. Members it does not implement answer as the module's fallback.
 */
class BackpackServiceImpl : IBackpackService by BackpackModule.createService() {

    override fun createPackageViewModel(owner: ViewModelStoreOwner): PackageViewModel =
        ViewModelProvider(owner)[BackpackViewModel::class.java]

    override val service: IBackpackService
        get() = this
}
