/*
 * Exposes the Ludo dynamic module as a singleton under the feature name "newludo". Each call is
 * forwarded to the service property supplied by BaseDynamicModule. createService returns an
 * implementation whose join always fails with AABModuleNotInitError, and whose media config and
 * nested service are both null.
 */
package com.lanlatix.alrivio.module.newludo

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2

object NewLudoModule : BaseDynamicModule<INewLudoService>(INewLudoService::class), INewLudoService {

    override val featureName: String
        get() = "newludo"

    override fun createService(): INewLudoService = object : INewLudoService {
        override suspend fun joinGame(roomId: String, gameType: String, isInvite: Boolean): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override val service: INewLudoService?
            get() = null

        override fun getMediaConfig(): MediaConfig? = null
    }

    override suspend fun joinGame(roomId: String, gameType: String, isInvite: Boolean): Result2<Any> {
        // The result is whatever the current service returns, including that failure.
        return service.joinGame(roomId, gameType, isInvite)
    }

    override fun getMediaConfig(): MediaConfig? = service.getMediaConfig()

}
