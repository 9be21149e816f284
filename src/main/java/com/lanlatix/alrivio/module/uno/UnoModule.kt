/*
 * Exposes the uno feature as a module object that is also the service, forwarding each call to the
 * `service` resolved by BaseDynamicModule. createService supplies a fallback whose startMatch
 * fails with AABModuleNotInitError and which reports no media config.
 */
package com.lanlatix.alrivio.module.uno

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import app.settings.Result2

object UnoModule : BaseDynamicModule<IUnoService>(IUnoService::class), IUnoService {
    override val featureName: String
        get() = "uno"

    override fun createService(): IUnoService = object : IUnoService {

        override suspend fun startMatch(payChannel: String, roomId: String, hasPassword: Boolean) = Result2.Failure(AABModuleNotInitError())

        override val service: IUnoService?
            get() = null

        override fun getMediaConfig(): MediaConfig? = null
    }

    /**
     * With the fallback in place, this returns that failure rather than starting a match.
     */
    override suspend fun startMatch(payChannel: String, roomId: String, hasPassword: Boolean) = service.startMatch(payChannel, roomId, hasPassword)

    override fun getMediaConfig() = service.getMediaConfig()
}
