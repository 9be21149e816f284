/*
 * Exposes the ludo feature through a singleton that implements ILudoService itself and passes each
 * call straight to the `service` property inherited from BaseDynamicModule. The featureName for
 * this module is "ludo". createService builds a fallback whose methods do nothing or return null,
 * false, zero, or a failed Result carrying AABModuleNotInitError. This gives callers neutral
 * answers when no real implementation stands behind the module.
 */
package com.lanlatix.alrivio.module.ludo.ludo

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.data.LudoGameInfo
import app.ludo2.LudoGameController
import app.settings.Result2 as Result

/**
 * Every call forwards to service, so callers use LudoModule directly and need no null checks.
 */
object LudoModule : BaseDynamicModule<ILudoService>(ILudoService::class), ILudoService {

    override val featureName: String
        get() = "ludo"

    /**
     * Builds the fallback service. Callers of obtainLudoViewModel and getGameInfo must still
     * handle null, because the fallback returns null from both.
     */
    override fun createService(): ILudoService {
        // 返回一个空实现的Service
        return object : ILudoService {

            override fun init() {
                //Do nothing
            }

            override fun obtainLudoViewModel(owner: ViewModelStoreOwner): LudoGameController? {
                return null
            }

            override suspend fun fetchRoomInfo(roomId: Int): Result<Any> {
                // Reports the missing module as a Result.Failure rather than throwing, so a
                // suspending caller can branch on the result.
                return Result.Failure(AABModuleNotInitError())
            }

            override fun getGameStatus(): Int {
                // Zero is the fallback's status. isGameRunning on the same fallback likewise
                // answers false.
                return 0
            }

            override fun setGameInfo(gameInfo: LudoGameInfo?) {
                // Do nothing
            }

            override fun getGameInfo(): LudoGameInfo? {
                return null
            }

            override fun isGameRunning(): Boolean {
                return false
            }

            override fun release() {
                //Do nothing
            }

            override fun reset() {
                //Do nothing
            }

            /**
             * The fallback has no further service of its own behind it.
             */
            override val service: ILudoService?
                get() = null
        }
    }

    override fun init() {
        service.init()
    }

    override fun obtainLudoViewModel(owner: ViewModelStoreOwner): LudoGameController? {
        return service.obtainLudoViewModel(owner)
    }

    override suspend fun fetchRoomInfo(roomId: Int): Result<Any> {
        return service.fetchRoomInfo(roomId)
    }

    override fun getGameStatus(): Int {
        return service.getGameStatus()
    }

    override fun setGameInfo(gameInfo: LudoGameInfo?) {
        service.setGameInfo(gameInfo)
    }

    override fun getGameInfo(): LudoGameInfo? {
        return service.getGameInfo()
    }

    override fun isGameRunning(): Boolean {
        return service.isGameRunning()
    }

    override fun release() {
        service.release()
    }

    override fun reset() {
        service.reset()
    }
}
