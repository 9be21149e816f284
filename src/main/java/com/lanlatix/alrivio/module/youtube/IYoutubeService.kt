package com.lanlatix.alrivio.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import app.room.mic.MicStateProvider
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo

interface IYoutubeService : ServiceProvider<IYoutubeService> {

    /**
     * The empty fallback returns 10.
     */
    fun getMaxCount(): Int

    fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): MicStateProvider?

    fun getCountdown(position: Int): Int

    /**
     * invalidate is forwarded unchanged; the empty service always returns null.
     */
    fun getVideoInfo(id: Long, invalidate: Boolean): YoutubeVideoInfo?

    /**
     * Whether an owner of [level] may pick the video room: 1 hidden, 2 shown but locked, any other
     * value selectable. The empty service returns 1.
     */
    fun getVideoRoomLevelState(level: Int): Int
}
