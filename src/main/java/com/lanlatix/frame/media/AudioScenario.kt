/*
 * Integer codes for audio scenarios, each held in value; the codes run 0 to 6 and then 8, so no
 * constant carries 7.
 */
package com.lanlatix.frame.media

enum class AudioScenario(val value: Int) {
    /**
     * 使用默认场景。
     */
    DEFAULT(0),
    /**
     * 聊天室或娱乐场景。
     */
    CHATROOM_ENTERTAINMENT(1),
    /**
     * 教育场景。
     */
    EDUCATION(2),
    /**
     * 游戏场景。
     */
    GAME_STREAMING(3),
    /**
     * 秀场直播场景。
     */
    SHOWROOM(4),
    /**
     * 游戏开黑场景。
     */
    CHATROOM_GAMING(5),
    /**
     * 物联网场景。
     */
    IOT(6),
    /**
     * 会议场景。
     */
    MEETING(8),
}
