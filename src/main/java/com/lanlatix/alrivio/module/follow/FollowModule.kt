/*
 * Routes follow operations to the service that BaseDynamicModule supplies for the "follow"
 * feature. Each call forwards its arguments and returns the result unchanged. createService builds
 * a fallback: its suspend calls return Result2.Failure wrapping AABModuleNotInitError,
 * getViewModel returns null and release does nothing. Callers can therefore tell that the feature
 * is unavailable from the failure type rather than from an exception.
 */
package com.lanlatix.alrivio.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2
import app.follow2.FollowService

/**
 * Delegates to the dynamically delivered "follow" feature; createService supplies failures while it
 * is not available.
 */
object FollowModule : BaseDynamicModule<IFollowService>(IFollowService::class), IFollowService {
    override val featureName: String
        get() = "follow"

    /**
     * install is called first so the feature is requested before service; removeFollow,
     * queryFollowInfo, updateFollowState and release skip it and use whatever service is current.
     */
    override suspend fun addFollow(uid: Long): Result2<Boolean> {
        install()
        return service.addFollow(uid)
    }

    /**
     * This call does not suspend and can return null, which the fallback always does, so callers
     * must handle a missing view model.
     */
    override fun getViewModel(owner: ViewModelStoreOwner): FollowService? {
        install()
        return service.getViewModel(owner)
    }

    override suspend fun removeFollow(uid: Long): Result2<Any> {
        return service.removeFollow(uid)
    }

    override suspend fun checkFollowLimit(): Result2<Boolean> {
        install()
        return service.checkFollowLimit()
    }

    override suspend fun queryFollowInfo(uid: Long): Result2<Any> {
        return service.queryFollowInfo(uid)
    }

    override suspend fun updateFollowState(uid: Long, isFollow: Boolean): Result2<Boolean> {
        return service.updateFollowState(uid, isFollow)
    }

    override suspend fun getFollowStatusBatch(uids: Set<Long>): Result2<Map<Long, Boolean>> {
        install()
        return service.getFollowStatusBatch(uids)
    }

    /**
     * Forwards without calling install, so on the fallback this is a no-op.
     */
    override fun release() {
        service.release()
    }

    override fun createService(): IFollowService {
        return object : IFollowService {
            override suspend fun addFollow(uid: Long): Result2<Boolean> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun release() {}

            override fun getViewModel(owner: ViewModelStoreOwner): FollowService? {
                return null
            }

            /**
             * Uses an expression body but returns the same not-initialised failure as the
             * fallback's other methods.
             */
            override suspend fun removeFollow(uid: Long): Result2<Any> =

                Result2.Failure(AABModuleNotInitError())

            override suspend fun checkFollowLimit(): Result2<Boolean> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun queryFollowInfo(uid: Long): Result2<Any> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun updateFollowState(uid: Long, isFollow: Boolean): Result2<Boolean> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getFollowStatusBatch(uids: Set<Long>): Result2<Map<Long, Boolean>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            /**
             * The fallback reports no inner service of its own.
             */
            override val service: IFollowService?
                get() = null
        }
    }
}
