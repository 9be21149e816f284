package rtc

import android.content.Context
import app.settings.Result2
import com.lanlatix.frame.media.data.RtcType

/**
 * What the RTC engine needs from the app: log directory, engine keys, the effect switch, a context
 * and a token for each room it joins.
 */
interface IRtcConfig {
    fun getLogPath(): String

    fun getAppKey(): String

    fun getAppId(): Int

    /**
     * True when voice effects are turned off.
     */
    fun isNoEffect(): Boolean

    fun getContext(): Context

    suspend fun getRtcToken(roomId: String, type: RtcType): Result2<String>
}
