package com.lanlatix.frame.media

import app.settings.Result2
import com.lanlatix.frame.media.data.ClientRole
import com.lanlatix.frame.media.data.RtcType
import listener.AudioEventListener

/**
 * Channel join and leave calls suspend and report their outcome as Result2 instead of throwing.
 */
interface AudioEngineExtensions {

    /**
     * 加入频道 异步方法
     */
    suspend fun joinChannel(token: String,
                            channelName: String,
                            uid: Int,
                            autoSubscribe: Boolean = false,
                            callback: JoinCallback? = null): Result2<Any>

    /**
     * 离开频道
     */
    suspend fun leaveChannel(): Result2<Any>

    /**
     * 静音/取消静音
     *
     * @param mute true 静音，false 取消静音
     */
    fun muteLocalAudio(mute: Boolean)

    /**
     * 静音/取消静音（远端用户）
     *
     * @param uid 远端用户ID
     * @param mute true 静音，false 取消静音
     */
    fun muteRemoteAudio(uid: Long, mute: Boolean)

    /**
     * 关闭/开启本地音频采集
     */
    fun setLocalAudioEnabled(enabled: Boolean)

    /**
     * 设置系统音量
     * @param volume 音量
     */
    fun setVolume(volume: Int)

    /**
     * 设置音频模式
     * @param profile 音频模式
     * @param scenario 音频场景
     */
    fun setAudioProfile(profile: AudioProfile, scenario: AudioScenario)

    /**
     * 通话期间音频播放设备的默认设置
     * @param type 音量类型
     */
    fun setSystemVolumeType(type: SystemVolumeType)

    /**
     * 设置频道模式
     * @param profile 频道模式
     */
    fun setChannelProfile(profile: ChannelProfile)

    /**
     * 设置用户角色
     * @param role 用户角色
     */
    fun setClientRole(role: ClientRole)

    /**
     * 是否自动订阅其他用户
     * @param autoSubscribe true 自动订阅
     */
    fun setAutoSubscribe(autoSubscribe: Boolean)

    /**
     * 设置Rtc类型
     */
    fun setRtcType(rtcType: RtcType)

    /**
     * 获取Rtc类型
     */
    fun getRtcType(): RtcType

    /**
     * 添加回调监听
     */
    fun addEventHandler(handler: AudioEventListener)

    /**
     * 移除回调监听
     */
    fun removeEventHandler(handler: AudioEventListener)

    /**
     * 设置扬声器 true:开启扬声器，false:关闭扬声器
     */
    fun setSpeakerphoneEnabled(enabled: Boolean)

    /**
     * 是否打开扬声器
     */
    fun isSpeakerOn(): Boolean

    /**
     * 是否已静音
     */
    fun isMuted(): Boolean

    /**
     * Lets callers skip leaveChannel or a second joinChannel when the state already says so.
     */
    fun isInChannel(): Boolean
}
