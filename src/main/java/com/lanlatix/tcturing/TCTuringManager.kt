/*
 * Stores the ChannelInfo passed to init and feeds its fields into the builder chain that starts at
 * h3_2.e. It fetches a device token through g3_2.a on a background dispatcher. Both init and the
 * token fetch report their result code asynchronously as a TCTuringStatEvent.
 */
package com.lanlatix.tcturing

import app.channel.ChannelInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.tcturing.stat.TCTuringStatEvent
import com.obdarel.sdk.pri_mini.g3_2
import com.obdarel.sdk.pri_mini.h3_2
import com.obdarel.sdk.pri_mini.y0_2

import kotlinx.coroutines.withContext

object TCTuringManager {

    var config: ChannelInfo? = null

    /**
     * The code is reported before it is checked, so failures are recorded too; any non-zero code
     * returns null instead of the token.
     */
    suspend fun getDeviceToken(): String? = withContext(Dispatcher.backgroundDispatcher()) {
        val response = g3_2.a(AppUtil.getApplication(), false)
        val event = TCTuringStatEvent(TCTuringStatEvent.Action.GET_TOKEN)
        event.code.setValue(response.errorCode)
        event.reportAsync()
        if (response.errorCode != 0L) {
            return@withContext null
        }
        return@withContext response.a()
    }

    fun init(config: ChannelInfo) {
        TCTuringManager.config = config
        // isEnabled and tags are passed as lambdas, so they are read whenever they are invoked,
        // not just once here.
        val errCode = h3_2.e(
            AppUtil.getApplication()
        ) { config.isEnabled }
            .f(config.level)
            .n(config.key)
            .A(TCTuringManager.ConfigCallback(config))
            .B { config.tags }
            .i()
            .j()
            .d()
            .f()
        val event = TCTuringStatEvent(TCTuringStatEvent.Action.INIT)
        event.code.setValue(errCode)
        event.reportAsync()
    }

    /**
     * Exposes the channel name from the first method; the other two return null.
     */
    class ConfigCallback(private val channelInfo: ChannelInfo) : y0_2 {
        override fun a(): String {
            return channelInfo.name
        }

        override fun b(): String? {
            return null
        }

        override fun c(): String? {
            return null
        }

    }
}
