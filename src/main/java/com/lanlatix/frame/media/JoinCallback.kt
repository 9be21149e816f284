package com.lanlatix.frame.media

/**
 * 加入房间回调接口
 */
interface JoinCallback {
    /**
     * 加入房间成功
     */
    fun onChannelJoined(channelId: String?, uid: String) {}

    /**
     * 离开房间
     */
    fun onChannelLeft() {}

    fun onJoinSuccess()

    /**
     * @param channel the channel the error belongs to
     * @param errCode the engine's code as text, or "timeout"
     */
    fun onJoinError(channel: String?, errCode: String)
}
