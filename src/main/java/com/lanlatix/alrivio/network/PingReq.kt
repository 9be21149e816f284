/*
 * Ping body serialized by Gson, holding an int-keyed status map and a byte for RTC support;
 * toString exposes both private fields.
 */
package com.lanlatix.alrivio.network

import com.google.gson.annotations.SerializedName

data class PingReq(
    @SerializedName("userOnlineStatus") private val status: Map<Int, String>,
    //是否支持音视频
    @SerializedName("supportRtc") private val supportRtc: Byte) {

    override fun toString(): String {
        return "PingReq(status=$status, supportRtc=$supportRtc)"
    }

}
