/*
 * Singleton front for the "backpack" feature that implements IBackpackService and passes each call
 * on to the service held by BaseDynamicModule. Its fallback turns batch use into a Result2.Failure
 * carrying AABModuleNotInitError, ignores sync requests and creates no view model. Callers must
 * therefore handle both failure results and a null view model.
 */
package com.lanlatix.alrivio.module.backpack

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.socket.Response
import app.settings.Result2
import viewmodel.PackageViewModel

object BackpackModule : BaseDynamicModule<IBackpackService>(IBackpackService::class), IBackpackService {
    override val featureName: String
        get() = "backpack"

    /**
     * The parameter names differ from the interface (uid rather than targetUid). Kotlin binds
     * named arguments to the names of the static type, and the extras take their null defaults
     * from the interface declaration.
     */
    override suspend fun batchUseMyPackage(
        uid: Long,
        info: UserPackageInfo,
        sceneType: Int,
        ids: List<Long>,
        extra1: Long?,
        extra2: Long?,
        extra3: Int?
    ): Result2<Response<Any>> {
        return service.batchUseMyPackage(uid, info, sceneType, ids, extra1, extra2, extra3)
    }

    override fun createPackageViewModel(owner: ViewModelStoreOwner): PackageViewModel? {
        return service.createPackageViewModel(owner)
    }

    /**
     * This is the only method that calls install() before delegating. Every other method uses
     * whatever service is current.
     */
    override fun syncPackage() {
        install()
        service.syncPackage()
    }

    override fun createService() = object : IBackpackService {
        override suspend fun batchUseMyPackage(
            uid: Long,
            info: UserPackageInfo,
            sceneType: Int,
            ids: List<Long>,
            extra1: Long?,
            extra2: Long?,
            extra3: Int?
        ): Result2<Response<Any>> {
            // Returning a Failure instead of throwing lets a suspending caller treat an unready
            // feature as an ordinary result.
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun syncPackage() {
        }

        override fun createPackageViewModel(owner: ViewModelStoreOwner): PackageViewModel? {
            return null
        }

        override val service: IBackpackService?
            get() = null
    }
}
