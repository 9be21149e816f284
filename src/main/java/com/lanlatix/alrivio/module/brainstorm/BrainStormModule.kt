/*
 * A singleton brainstorm facade that implements IBrainStormService itself and forwards each call
 * to the service that BaseDynamicModule holds for the feature named by featureName.
 */
package com.lanlatix.alrivio.module.brainstorm

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import app.settings.Result2

/**
 * Calls are forwarded to the loaded dynamic-feature service. Until the feature is available,
 * createService answers in its place.
 */
object BrainStormModule : BaseDynamicModule<IBrainStormService>(IBrainStormService::class), IBrainStormService {

    override val featureName: String get() = "brainstorm"

    override suspend fun request(input: String): Result2<*> {
        return service.request(input)
    }

    override fun getMediaConfig(): MediaConfig? = service.getMediaConfig()

    override fun createService(): IBrainStormService {
        return object : IBrainStormService {
            /**
             * The placeholder has no nested provider, so it reports null.
             */
            override val service: IBrainStormService?
                get() = null

            /**
             * No media configuration exists while the feature is unavailable.
             */
            override fun getMediaConfig(): MediaConfig? = null

            override suspend fun request(input: String): Result2<*> {
                // The call fails with a value instead of throwing, so suspend callers always get a
                // Result2 they can check.
                return Result2.Failure(AABModuleNotInitError())
            }
        }
    }
}
