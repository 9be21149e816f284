package com.lanlatix.alrivio.module.family

import androidx.lifecycle.ViewModelStoreOwner
import app.family.service.FamilyRankService
import app.family.service.FamilyService
import com.lanlatix.frame.base2.ServiceProvider
import app.settings.Result2
import familyapi.IFamilyInfoViewModel

interface  IFamilyService : ServiceProvider<IFamilyService> {

    /**
     * Null when the family feature is unavailable.
     */
    fun getFamilyViewModel(owner: ViewModelStoreOwner): FamilyRankService?

    //刷新数据
    fun refresh()

    /**
     * Null when the family feature is unavailable.
     */
    fun getFamilyDataSource(owner: ViewModelStoreOwner): FamilyService?

    suspend fun fetchFamilyCount(): Result2<Int>

    /**
     * A family's information and activities for [owner]; null when the family feature is unavailable.
     */
    fun getFamilyInfoViewModel(owner: ViewModelStoreOwner): IFamilyInfoViewModel?
}
