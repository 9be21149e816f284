package com.lanlatix.alrivio.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import app.room.mic.MicStateProvider
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.room.data.MemberRoomRole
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
     * Whether an owner of [level] may switch the room to a video room: 0 when allowed, 2 when the
     * level is under the video room's level limit.
     */
    fun levelType(level: Int): Int

    /**
     * The video room's player for the user of [role] in room [roomId]; a Fragment, or null
     * without the feature.
     */
    fun getVideoPlayerFragment(roomId: Long, role: MemberRoomRole): Any?

    /**
     * Whether an owner of [level] may pick the video room: 1 hidden, 2 shown but locked, any other
     * value selectable. The empty service returns 1.
     */
    fun getVideoRoomLevelState(level: Int): Int

    /**
     * Whether rooms can be video rooms at all.
     */
    fun isEnabled(): Boolean

    /**
     * The user level from which an owner may switch the room to a video room.
     */
    fun getVideoRoomLevelLimit(): Int
}
