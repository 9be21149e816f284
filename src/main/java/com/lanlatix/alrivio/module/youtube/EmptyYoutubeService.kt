/*
 * Answers every video room call with fixed values that ignore their arguments: the feature is
 * disabled, the view model, video info and player fragment are null, and the level limit is 0.
 */
package com.lanlatix.alrivio.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import app.room.mic.MicStateProvider
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import com.lanlatix.frame.room.data.MemberRoomRole

internal class EmptyYoutubeService : IYoutubeService {

    /**
     * Returns 10, and getCountdown returns 1 for every position, so callers still get numbers
     * without the feature.
     */
    override fun getMaxCount(): Int {
        return 10
    }

    override fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): MicStateProvider? {
        return null
    }

    override val service: IYoutubeService?
        get() = null

    override fun getCountdown(position: Int): Int {
        return 1
    }

    override fun getVideoInfo(id: Long, invalidate: Boolean): YoutubeVideoInfo? {
        return null
    }

    /**
     * No level limit is known without the module, so the server decides.
     */
    override fun levelType(level: Int): Int {
        return 0
    }

    override fun getVideoPlayerFragment(roomId: Long, role: MemberRoomRole): Any? {
        return null
    }

    /**
     * Returns 1 for every level, the value IYoutubeService documents as hidden.
     */
    override fun getVideoRoomLevelState(level: Int): Int {
        return 1
    }

    override fun isEnabled(): Boolean = false

    override fun getVideoRoomLevelLimit(): Int = 0
}
