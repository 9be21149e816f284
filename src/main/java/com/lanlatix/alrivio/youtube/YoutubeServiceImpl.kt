package com.lanlatix.alrivio.youtube

import com.lanlatix.alrivio.module.youtube.EmptyYoutubeService
import com.lanlatix.alrivio.module.youtube.IYoutubeService
import com.lanlatix.frame.room.data.MemberRoomRole

/**
 * The video room behind YoutubeModule: its player on the room's seats, and who may switch a room
 * to it by the global config (YoutubeConfigManager). The members nothing asks for answer as the
 * module's fallback.
 */
class YoutubeServiceImpl : IYoutubeService by EmptyYoutubeService() {

    override val service: IYoutubeService get() = this

    override fun getVideoPlayerFragment(roomId: Long, role: MemberRoomRole): Any? = YoutubeFragment()

    override fun isEnabled(): Boolean = youtubeConfigManager.isEntranceEnabled()

    override fun getVideoRoomLevelLimit(): Int = youtubeConfigManager.getEntranceLevelLimit()

    /**
     * 1 while the entrance is closed, 2 for an owner of [level] under the level limit, else 0.
     */
    override fun levelType(level: Int): Int = when {
        !isEnabled() -> 1
        level < getVideoRoomLevelLimit() -> 2
        else -> 0
    }

    override fun getVideoRoomLevelState(level: Int): Int = levelType(level)
}
