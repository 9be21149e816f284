package com.lanlatix.frame.media

/**
 * Two channel profiles, communication and live broadcasting, with integer codes 0 and 1.
 */
enum class ChannelProfile(val profile: Int) {
    /**
     * 通信模式。
     */
    COMMUNICATION(0),
    /**
     * 直播模式。
     */
    LIVE_BROADCASTING(1),
}
