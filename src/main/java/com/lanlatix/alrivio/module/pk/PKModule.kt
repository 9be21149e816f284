package com.lanlatix.alrivio.module.pk

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo

/**
 * PK模块
 */
object PKModule : BaseDynamicModule<IPKService>(IPKService::class), IPKService {

    override val featureName: String
        get() = "pk"

    /**
     * Until the module is loaded no result dialog is shown, the countdown is 0 and no PK holds up
     * entering another room.
     */
    override fun createService(): IPKService {
        return object : IPKService {
            override fun showPkResultDialog() {}

            override fun getPkCountdown(): Long = 0L

            override fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean = false

            override val service: IPKService?
                get() = null
        }
    }

    override fun showPkResultDialog() {
        service.showPkResultDialog()
    }

    override fun getPkCountdown(): Long {
        return service.getPkCountdown()
    }

    override fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean {
        return service.interceptEnterRoom(enterRoomInfo)
    }
}
