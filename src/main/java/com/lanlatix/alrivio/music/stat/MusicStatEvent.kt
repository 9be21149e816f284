/*
 * A statistics event under the "music" category whose action is chosen by the caller; it declares
 * six parameter keys and enums giving string codes for actions, entry sources and search sources.
 */
package com.lanlatix.alrivio.music.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class MusicStatEvent(override val action: StatAction) : BaseStatEvent("music") {
    companion object {
        /**
         * Lives in the companion, so one value starting at 0 is shared by every instance rather
         * than kept per event.
         */
        var playStartTime = 0L
    }

    val nameKey = EventParam("name")
    val contentKey = EventParam("content")
    val durationKey = EventParam("duration")
    val sourceKey = EventParam("source")
    val resultKey = EventParam("result")
    val errorKey = EventParam("error")

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐")
    }

    /**
     * Reuses StatAction only for its value string, here the numeric codes "1" and "2".
     */
    enum class Source(override val value: String, val desc: String) : StatAction {
        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置")
    }

    enum class SearchSource(override val value: String, val desc: String) : StatAction {
        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐")
    }
}
