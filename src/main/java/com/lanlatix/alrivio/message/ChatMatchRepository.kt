package com.lanlatix.alrivio.message

import chatmatch.ChatMatchInfo
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.message.match.manager.getChatMatchManager
import app.settings.Result2

/**
 * The chat-match data the room list shows.
 */
object ChatMatchRepository {
    /**
     * The matches left today as the last config told, -1 before any: the entrance starts from it, since the
     * view model's count can come before the entrance is in the list.
     */
    @Volatile
    var matchesLeft: Int = -1
        private set

    /**
     * The entrance among the room cards, shown while the chat-match config makes it visible; a hidden
     * entrance or a failed config leaves it out. The tree names no source for its banners, so it has none.
     * The config fetch also hands the matches left to the chat-match view models.
     */
    suspend fun getChatMatchInfo(): Result2<ChatMatchInfo> =
        when (val config = getChatMatchManager().getMatchConfig()) {
            is Result2.Success -> {
                matchesLeft = config.data.remainTimes
                if (config.data.entranceVisible) Result2.Success(ChatMatchInfo()) else Result2.Failure(CommonFunctionNoOpenError())
            }
            is Result2.Failure -> config
        }
}
