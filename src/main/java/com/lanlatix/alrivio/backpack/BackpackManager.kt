package com.lanlatix.alrivio.backpack

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.backpack.BackpackModule
import viewmodel.PackageViewModel

/**
 * The backpack as the gift panel uses it: the backpack view model of the panel's activity, shared
 * by its pages; null while the backpack feature is not installed.
 */
object BackpackManager {
    fun getBackpackViewModel(owner: ViewModelStoreOwner): PackageViewModel? = BackpackModule.createPackageViewModel(owner)
}
