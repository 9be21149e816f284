/*
 * Maps fixed constants onto ChannelInfo: level is APP_ID, key is BASE_URL, tags is an empty list,
 * and name is read from deviceIdService on every access.
 */
package com.lanlatix.alrivio.deviceidservice

import app.channel.ChannelInfo
import com.lanlatix.alrivio.App

class TuringFraudConfig : ChannelInfo {

    override val level: Int = APP_ID
    override val name: String
        get() = App.instance.deviceIdService.getNewDeviceId()
    override val isEnabled: Boolean = true
    override val key: String = BASE_URL
    override val tags: List<String> = HOST_LIST

    companion object {

        const val APP_ID = 400055
        const val BASE_URL = "https://www.turingfraud.net"
        val HOST_LIST = emptyList<String>()
    }
}
