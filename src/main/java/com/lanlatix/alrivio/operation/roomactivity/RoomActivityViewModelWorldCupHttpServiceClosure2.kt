/*
 * Asks the app's HTTP service factory for a WorldCupHttpService on every invocation and stores no
 * instance.
 */
package com.lanlatix.alrivio.operation.roomactivity

import com.lanlatix.alrivio.App
import worldcuphttp.WorldCupHttpService

internal object RoomActivityViewModelWorldCupHttpServiceClosure2 : () -> WorldCupHttpService {
    override fun invoke(): WorldCupHttpService {
        return App.get().httpServiceFactory().create(WorldCupHttpService::class.java)
    }
}
