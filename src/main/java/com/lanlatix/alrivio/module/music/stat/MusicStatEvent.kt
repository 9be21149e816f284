/*
 * Defines music statistics events on top of AbstractEventReporter, built with the string "music".
 * Each instance carries one EventValue action, declares EventParam keys for its parameters, and
 * uses the nested enums as EventValue constants. A start time in the companion is shared across
 * all instances.
 */
package com.lanlatix.alrivio.module.music.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

/**
 * 音乐统计事件
 */
class MusicStatEvent(override val action: EventValue) : AbstractEventReporter("music") {

    val nameKey = EventParam("name")
    val contentKey = EventParam("content")
    val durationKey = EventParam("duration")
    val sourceKey = EventParam("source")
    val resultKey = EventParam("result")
    val errorKey = EventParam("error")

    companion object {
        // Because it sits in the companion, one start time is shared by every MusicStatEvent; it
        // reads 0 until setStartTime is called.
        private var startTime = 0L

        fun getStartTime(): Long {
            return startTime
        }

        fun setStartTime(startTime: Long) {
            this.startTime = startTime
        }
    }

    /**
     * value is the EventValue string for the action; desc is a separate label that EventValue does
     * not declare.
     */
    enum class Action(override val value: String, val desc: String) : EventValue {
        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐")
    }

    /**
     * Source and SearchSource both use "1" and "2", so a bare value does not tell which enum it
     * came from.
     */
    enum class Source(override val value: String, val desc: String) : EventValue {
        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置")
    }

    enum class SearchSource(override val value: String, val desc: String) : EventValue {
        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐")
    }

}
