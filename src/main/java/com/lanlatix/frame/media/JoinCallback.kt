package com.lanlatix.frame.media

/**
 * 加入房间回调接口
 */
interface JoinCallback {
    /**
     * 加入房间成功
     */
    fun onChannelJoined(channelId: String?, uid: String)

    /**
     * 离开房间
     */
    fun onChannelLeft()
}
