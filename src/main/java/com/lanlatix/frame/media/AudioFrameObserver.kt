package com.lanlatix.frame.media

import io.agora.rtc.IAudioFrameObserver

/**
 * 自定义音频观察者
 */
interface AudioFrameObserver : IAudioFrameObserver {

    /**
     * 录制音轨
     */
    fun onTRTCRecordFrame(bs: ByteArray?)
}
