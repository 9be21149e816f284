/*
 * Asks the store module for the store view model of the binder's fragment. It returns that model
 * only when it is a GoodsViewModel, and null otherwise.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import com.lanlatix.alrivio.module.store.StoreModule as GiftStore
import com.lanlatix.alrivio.store.viewmodel.GoodsViewModel

internal class ProfileHeaderViewBinderViewHolderStoreViewModelClosure2(private val binder: ProfileHeaderViewBinder) :
    () -> GoodsViewModel? {

    override fun invoke(): GoodsViewModel? {
        return GiftStore.getStoreViewModel(binder.attachFragment) as? GoodsViewModel
    }
}
