/*
 * Supplies RTC session settings, including a suspending token request for each channel name and
 * RtcType.
 */
package app.rtc

import android.content.Context
import com.lanlatix.frame.media.data.RtcType
import app.settings.Result2

interface MediaConfig {
    val appId: String
    suspend fun requestToken(channelName: String, rtcType: RtcType): Result2<String>
    val channelName: String
    val uid: Int
    val isVideoEnabled: Boolean
    fun getContext(): Context
}
