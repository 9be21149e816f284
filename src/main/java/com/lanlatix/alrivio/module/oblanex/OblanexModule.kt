/*
 * Callers use this object directly for the oblanex feature, because it implements IOblanexService
 * itself and forwards each call to the service that BaseDynamicModule resolves. When no real
 * implementation is present, createService supplies a fallback. That fallback reports an
 * InitState, gives no media config and fails every game request.
 */
package com.lanlatix.alrivio.module.oblanex

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import app.oblanex.state.InitState
import app.oblanex.state.OblanexState
import app.settings.Result2

object OblanexModule : BaseDynamicModule<IOblanexService>(IOblanexService::class), IOblanexService {
    override val featureName: String
        get() = "oblanex"

    /**
     * The fallback's service property returns null, and each of its answers is fixed, so it keeps
     * no state between calls.
     */
    override fun createService(): IOblanexService {
        return object : IOblanexService {
            override fun getState2(): OblanexState {
                return InitState()
            }

            override fun getMediaConfig(): MediaConfig? {
                return null
            }

            /**
             * This returns a failure and does not throw, so callers must check the Result2 before
             * they use the result.
             */
            override suspend fun requestGame(gameInfo: String, isFirstPlay: Boolean): Result2<Any> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override val service: IOblanexService?
                get() = null
        }
    }

    /**
     * Each call goes to whatever service resolves to now, so results switch from the fallback
     * to the real service once it becomes available.
     */
    override fun getState2(): OblanexState {
        return service.getState2()
    }

    override fun getMediaConfig(): MediaConfig? {
        return service.getMediaConfig()
    }

    override suspend fun requestGame(gameInfo: String, isFirstPlay: Boolean): Result2<Any> {
        return service.requestGame(gameInfo, isFirstPlay)
    }
}
