package com.lanlatix.alrivio.module.pk

import com.lanlatix.frame.base2.BaseDynamicModule

/**
 * PK模块
 */
object PKModule : BaseDynamicModule<IPKService>(IPKService::class), IPKService {

    override val featureName: String
        get() = "pk"

    /**
     * Until the module is loaded no result dialog is shown and the countdown is 0.
     */
    override fun createService(): IPKService {
        return object : IPKService {
            override fun showPkResultDialog() {}

            override fun getPkCountdown(): Long = 0L

            override fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean = false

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

    override fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean {
        return service.interceptRoomClose(extra, leave)
    }
}
