package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Event named "login_video_play"; reports why the login page's background video could not play.
 */
class LoginVideoPlayStatEvent(override val action: StatAction) : BaseStatEvent("login_video_play") {
    val codeParam = EventParam("code")
    val reasonParam = EventParam("reason")

    enum class Action(override val value: String, val desc: String) : StatAction {
        PLAY_ERROR("play_error", "播放失败"),
    }

    /**
     * PREPARE_ERROR: start() threw once the video was prepared; ON_ERROR: the player reported an
     * error.
     */
    enum class Code(override val value: String, val desc: String) : StatAction {
        PREPARE_ERROR("1", "准备后播放异常"),
        ON_ERROR("2", "播放器报错"),
    }
}
