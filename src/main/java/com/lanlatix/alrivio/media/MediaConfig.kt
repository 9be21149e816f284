/*
 * Feeds the RTC layer app-wide settings: the log directory from FilePath, the App.instance
 * context, an effect flag and room tokens from RoomModule.
 */
package com.lanlatix.alrivio.media

import android.content.Context
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.effect.EffectManager
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.room.RoomModule
import app.settings.Result2 as Result
import rtc.IRtcConfig

class MediaConfig: IRtcConfig {
    override fun getLogPath(): String {
        return FilePath.logPath
    }

    override fun getAppKey(): String {
        return "YOUR_APP_KEY"
    }

    override fun getAppId(): Int {
        return 0
    }

    /**
     * Reads the opposite way to EffectManager: true when effects are switched off.
     */
    override fun isNoEffect(): Boolean {
        return !EffectManager.getEffectEnable()
    }

    override fun getContext(): Context {
        return App.instance
    }

    /**
     * Passes RoomModule's Result back unchanged, failure included.
     */
    override suspend fun getRtcToken(roomId: String, type: RtcType): Result<String> {
        return RoomModule.getRtcToken(roomId, type)
    }
}
