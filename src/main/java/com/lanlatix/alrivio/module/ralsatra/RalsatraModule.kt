/*
 * Exposes the ralsatra feature as one object that implements IRalsatraService by forwarding each
 * call to the service held by BaseDynamicModule. createService builds an implementation whose
 * request call fails with AABModuleNotInitError, and whose media config and service are null.
 */
package com.lanlatix.alrivio.module.ralsatra

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import app.settings.Result2

object RalsatraModule : BaseDynamicModule<IRalsatraService>(IRalsatraService::class), IRalsatraService {
    override val featureName: String get() = "ralsatra"

    override fun createService(): IRalsatraService {
        return object : IRalsatraService {
            override suspend fun sendRequest(path: String, method: String, needSign: Boolean): Result2<Any?> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override val service: IRalsatraService?
                get() = null

            override fun getMediaConfig(): MediaConfig? {
                return null
            }
        }
    }

    /**
     * Passes the arguments unchanged to whichever implementation the base class holds, so both
     * results and failures come from that implementation.
     */
    override suspend fun sendRequest(path: String, method: String, needSign: Boolean): Result2<Any?> {
        return service.sendRequest(path, method, needSign)
    }

    override fun getMediaConfig(): MediaConfig? {
        return service.getMediaConfig()
    }
}
