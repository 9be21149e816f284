package com.lanlatix.alrivio.module.newludo

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2

object NewLudoModule : BaseDynamicModule<INewLudoService>(INewLudoService::class), INewLudoService {

    override fun getFeatureName(): String = "newludo"

    override fun emptyService(): INewLudoService = object : INewLudoService {
        override suspend fun joinGame(roomId: String, gameType: String, isInvite: Boolean): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun getService(): INewLudoService? = null

        override fun getMediaProvider(): MediaConfig? = null
    }

    /**
     * Delegates to the loaded module's service, or to the empty service, which fails with
     * AABModuleNotInitError.
     */
    override suspend fun joinGame(roomId: String, gameType: String, isInvite: Boolean): Result2<Any> {
        return getService().joinGame(roomId, gameType, isInvite)
    }

    override fun getMediaProvider(): MediaConfig? = getService().getMediaProvider()

}
