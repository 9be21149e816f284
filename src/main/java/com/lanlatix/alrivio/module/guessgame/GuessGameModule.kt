/*
 * Exposes the guess-game service as a singleton that forwards getMediaConfig, clear, dispatch and
 * obtainViewModel to the service property from BaseDynamicModule. createService builds an
 * IGuessGameService whose members return null, do nothing, or fail, so it offers no media config,
 * repository or nested provider.
 */
package com.lanlatix.alrivio.module.guessgame

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import app.settings.Result2 as Result
import app.guessgame.viewmodel.GuessGameRepository

object GuessGameModule : BaseDynamicModule<IGuessGameService>(IGuessGameService::class), IGuessGameService {
    override val featureName: String
        get() = "guessgame"

    override fun createService(): IGuessGameService {
        return object : IGuessGameService {
            override fun getMediaConfig(): MediaConfig? = null
            /**
             * Fails with AABModuleNotInitError inside the Result instead of throwing, so callers
             * of dispatch can handle it like any other failure.
             */
            override suspend fun dispatch(cmd: String): Result<Any> = Result.Failure(AABModuleNotInitError())

            override fun obtainViewModel(owner: ViewModelStoreOwner): GuessGameRepository? = null

            override fun clear() = Unit

            override val service: IGuessGameService?
                get() = null
        }
    }

    override fun getMediaConfig(): MediaConfig? = service.getMediaConfig()

    override fun clear() = service.clear()

    override suspend fun dispatch(cmd: String): Result<Any> {
        return service.dispatch(cmd)
    }

    override fun obtainViewModel(owner: ViewModelStoreOwner): GuessGameRepository? {
        return service.obtainViewModel(owner)
    }
}
