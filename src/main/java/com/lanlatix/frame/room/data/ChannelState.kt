package com.lanlatix.frame.room.data

/**
 * 频道状态:
 * 在频道:CHANNEL_IN
 * 离开频道:CHANNEL_LEAVE
 */
enum class ChannelState {
    /**
     * Only two values, so code that is not in a channel cannot tell leaving from never joined.
     */
    CHANNEL_IN, CHANNEL_LEAVE
}
