/*
 * Exposes the okey101 feature through one object that implements the service interface itself and
 * passes each call to the service held by the dynamic module base class. The base class is built
 * from the interface type and uses featureName to identify the feature.
 */
package com.lanlatix.alrivio.module.okey101

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import app.settings.Result2 as Result

/**
 * Each call is forwarded to the loaded service. Until the feature loads, createService answers
 * instead.
 */
object Okey101Module : BaseDynamicModule<IOkey101Service>(IOkey101Service::class), IOkey101Service {

    override val featureName: String
        get() = "okey101"

    override fun getMediaConfig(): MediaConfig? {
        return service.getMediaConfig()
    }

    override suspend fun enterGame(roomId: String, directGame: Boolean): Result<Any> {
        return service.enterGame(roomId, directGame)
    }

    override fun createService(): IOkey101Service {
        return object : IOkey101Service {
            override suspend fun enterGame(roomId: String, directGame: Boolean): Result<Any> {
                // Reports the unloaded case as a Failure carrying AABModuleNotInitError, so
                // callers handle it through the Result.
                return Result.Failure(AABModuleNotInitError())
            }

            /**
             * The fallback has no inner service of its own.
             */
            override val service: IOkey101Service?
                get() = null

            override fun getMediaConfig(): MediaConfig? {
                // No media config exists until the feature is loaded.
                return null
            }
        }
    }

}
