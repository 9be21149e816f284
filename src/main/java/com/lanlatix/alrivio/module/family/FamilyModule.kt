/*
 * Routes every family call to the service the base module provides under the feature name
 * "family", and also implements the interface itself so callers can use the object directly.
 * createService builds a fallback whose getters return null, whose refresh does nothing and whose
 * count fetch fails with AABModuleNotInitError, so callers must handle null view models and a
 * Failure result. No state is kept here: each method forwards its arguments and returns whatever
 * the resolved service returns.
 */
package com.lanlatix.alrivio.module.family

import androidx.lifecycle.ViewModelStoreOwner
import app.family.service.FamilyRankService
import app.family.service.FamilyService
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2
import familyapi.IFamilyInfoViewModel

object FamilyModule : BaseDynamicModule<IFamilyService>(IFamilyService::class),IFamilyService {
    override val featureName: String get() = "family"

    override fun createService(): IFamilyService {
        return object : IFamilyService {
            override val service: IFamilyService?
                get() = null

            override fun getFamilyViewModel(owner: ViewModelStoreOwner): FamilyRankService? {
                return null
            }

            override fun refresh() {

            }

            override fun getFamilyDataSource(owner: ViewModelStoreOwner): FamilyService? {
                return null
            }

            /**
             * Fails rather than returning 0, so a missing count cannot be mistaken for having no
             * families.
             */
            override suspend fun fetchFamilyCount(): Result2<Int> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun getFamilyInfoViewModel(owner: ViewModelStoreOwner): IFamilyInfoViewModel? {
                return null
            }
        }
    }

    override fun getFamilyViewModel(owner: ViewModelStoreOwner): FamilyRankService? {
        return service.getFamilyViewModel(owner)
    }

    override fun refresh() {
        service.refresh()
    }

    override fun getFamilyDataSource(owner: ViewModelStoreOwner): FamilyService? {
        return service.getFamilyDataSource(owner)
    }

    override suspend fun fetchFamilyCount(): Result2<Int> {
        return service.fetchFamilyCount()
    }

    override fun getFamilyInfoViewModel(owner: ViewModelStoreOwner): IFamilyInfoViewModel? {
        return service.getFamilyInfoViewModel(owner)
    }
}
