package com.lanlatix.alrivio.family

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.module.family.FamilyModule
import com.lanlatix.alrivio.module.family.IFamilyService
import factory.FamilyManageViewModelFactory
import familyapi.IFamilyInfoViewModel

/**
 * The family feature's entry point for other parts of the app; what it does not serve answers the
 * module's fallback.
 */
class FamilyServiceImpl : IFamilyService by FamilyModule.createService() {

    /**
     * The owner decides the model's lifetime.
     */
    override fun getFamilyInfoViewModel(owner: ViewModelStoreOwner): IFamilyInfoViewModel =
        ViewModelProvider(owner, FamilyManageViewModelFactory()).get(FamilyInfoViewModel::class.java)

    override val service: IFamilyService
        get() = this
}
