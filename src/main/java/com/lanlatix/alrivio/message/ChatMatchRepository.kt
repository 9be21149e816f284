package com.lanlatix.alrivio.message

import chatmatch.ChatMatchInfo
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2

/**
 * The chat-match data the room list shows.
 */
object ChatMatchRepository {
    /**
     * The entrance's banners. The chat-match feature is not in the app, so this fails as the
     * features' fallbacks do, and the room list shows no entrance.
     */
    suspend fun getChatMatchInfo(): Result2<ChatMatchInfo> = Result2.Failure(AABModuleNotInitError())
}
