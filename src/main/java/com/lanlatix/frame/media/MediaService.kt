/*
 * Implements AudioEngine over an RTC engine that is created lazily. Its event handler updates
 * shared state and fans events out to two listener lists. joinChannel runs its join closure on the
 * UI dispatcher; the handler marks the join once it succeeds, and leaveChannel cancels the join
 * timeout and clears the channel, uid and callback. Token renewal runs on scope and fetches a new
 * token from the config for currentChannelName. Music keeps one track's path, volume and play
 * state, with a runnable that reposts itself to report progress; sound effects get increasing IDs.
 */
package com.lanlatix.frame.media

import app.log2.Logger2
import app.settings.Result2
import app.util.ThreadSafeList
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.data.ClientRole
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.AudioEventListener
import listener.MusicEventListener
import rtc.IRtcConfig

/**
 * Runs each listener of the list with block on the calling thread.
 */
internal fun <L> ThreadSafeList<L>.dispatch(block: (L) -> Unit) = forEachItem(block)

/**
 * The app's AudioEngine on top of the RTC engine. It keeps the channel being joined and the one
 * joined, the single music track and the playing sound effects, and forwards engine events to
 * the listeners. The engine is built on first use.
 */
class MediaService(private val config: IRtcConfig) : AudioEngine {

    private val TAG = "tag_media"

    // SupervisorJob means a failed token fetch does not cancel the scope, so later fetches still
    // run.
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.dispatcher())

    // Read by log and passed to token requests. setRtcType changes only this value and makes no
    // engine call.
    internal var rtcType: RtcType = RtcType.AGORA_RTC

    /**
     * Set when the engine reports the join; null while not in a channel.
     */
    internal var joinedChannelName: String? = null

    // Channel of the current join. The token callbacks do nothing while it is null, and
    // leaveChannel clears it.
    internal var currentChannelName: String? = null

    // playMusic copies it into musicUid, and leaveChannel resets it to 0.
    internal var currentUid: Int = 0

    // Handed to the join closure on each joinChannel.
    internal var needAudioFrameCallBack = false

    // Told of success by onJoinChannelSuccess. leaveChannel drops it, so a late success reaches no
    // caller.
    internal var joinCallback: JoinCallback? = null

    // cancelJoinTimeout removes it from the dispatcher.
    internal val joinTimeoutRunnable = JoinChannelTimeoutRunnable(this)

    internal val joinTimeoutToken = Any()

    internal val listeners = ThreadSafeList<AudioEventListener>()

    private val musicListeners = ThreadSafeList<MusicEventListener>()

    /**
     * The local uid at the time the current music track was started.
     */
    internal var musicUid: Int = 0

    private var musicFilePath = ""

    private var musicPlayState = MediaMusicPlayState.STOP

    private var musicVolume = 100

    // Posted or removed by onAudioMixingStateChanged and reposted by updateMusicPlayProgress.
    private val musicProgressRunnable = MusicPlayProgressRunnable(this)

    // Records only the last muteLocalAudio value, for isMuted.
    private var muted = false

    // Incremented before use, so the first ID is 1.
    private var nextSoundId = 0

    private val handler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            log(" onJoinChannelSuccess, channel:$channel, uid:$uid, elapsed:$elapsed", true)
            // From here on isInChannel is true.
            joinedChannelName = channel
            joinCallback?.onJoinSuccess()
        }

        override fun onError(err: Int) {
            log(" onError, err:$err", true)
            // Only forwarded to the audio listeners; this handler neither leaves nor retries.
            listeners.dispatch(MediaServiceOnErrorClosure(err))
        }

        override fun onRequestToken() {
            // Without a channel there is nothing to fetch a token for.
            val channelName = currentChannelName ?: return
            scope.launch {
                val result = config.getRtcToken(channelName, rtcType)
                // A failed fetch is only logged, and nothing here retries it.
                if (result is Result2.Success) {
                    MediaServiceOnRequestTokenClosure1x1(this@MediaService, result.data).invoke(this)
                } else {
                    log(" onRequestToken, token failed: $result", true)
                }
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            val channelName = currentChannelName ?: return
            scope.launch {
                val result = config.getRtcToken(channelName, rtcType)
                if (result is Result2.Success) {
                    // The engine may pass a null token, so it is sent on as an empty string.
                    MediaServiceOnTokenPrivilegeWillExpireClosure1x1(this@MediaService, token.orEmpty(), result.data)
                        .invoke(this)
                } else {
                    log(" onTokenPrivilegeWillExpire, token failed: $result", true)
                }
            }
        }

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            // Only speakers above zero volume are counted. For example, (uid 5, volume 0) and (uid
            // 7, volume 30) give {7}. A null array gives an empty set, which is still dispatched.
            val speakingUidSet = HashSet<Int>()
            speakers?.forEach {
                if (it.volume > 0) speakingUidSet.add(it.uid)
            }
            listeners.dispatch(MediaServiceOnAudioVolumeIndicationClosure1x2(speakingUidSet))
        }

        override fun onAudioRouteChanged(routing: Int) {
            listeners.dispatch(MediaServiceOnAudioRouteChangedClosure(routing))
        }

        /**
         * State codes: 710 playing, 711 paused, 713 stopped, 714 failed.
         */
        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            log(" onAudioMixingStateChanged, state:$state, reason:$reason, filePath:$musicFilePath")
            // Any other state, including failure, counts as stopped.
            musicPlayState = when (state) {
                710 -> MediaMusicPlayState.PLAY
                711 -> MediaMusicPlayState.PAUSE
                else -> MediaMusicPlayState.STOP
            }
            // Removing before the repost keeps at most one progress runnable queued, even when
            // PLAY is reported twice.
            Dispatcher.removeCallback(musicProgressRunnable)
            if (musicPlayState == MediaMusicPlayState.PLAY) {
                Dispatcher.post(musicProgressRunnable)
            }
            // When fromReason gives null, the music listeners hear nothing, though musicPlayState
            // has already changed.
            val musicReason = MediaMusicReason.fromReason(reason) ?: return
            musicListeners.dispatch(MediaServiceSwitchMusicPlayStateClosure1x1(musicFilePath, this@MediaService, musicReason))
        }
    }

    internal val rtcEngine: RtcEngine by lazy {
        // Built on first access with the config's context and key. Since every method goes through
        // rtcEngine, the first engine call of any kind creates it.
        RtcEngine.create(config.getContext(), config.getAppKey(), handler)
    }

    internal fun log(msg: String, important: Boolean = false) {
        // msg is appended with no separator, so callers begin it with a space.
        val text = "rtcType:$rtcType, channel:$currentChannelName$msg"
        if (important) Logger2.i(TAG, text) else Logger2.d(TAG, text)
    }

    internal fun cancelJoinTimeout() {
        Dispatcher.removeCallback(joinTimeoutRunnable)
    }

    /**
     * Reports the playing track's position as a fraction of its duration and posts itself again
     * a second later while the track plays.
     */
    internal fun updateMusicPlayProgress() {
        // Ends the repost loop once the state leaves PLAY.
        if (musicPlayState != MediaMusicPlayState.PLAY) return
        val duration = rtcEngine.audioMixingDuration
        // With a zero duration the report is skipped but polling continues. For example, position
        // 30000 of 120000 reports 0.25.
        if (duration > 0) {
            val progress = rtcEngine.audioMixingCurrentPosition.toFloat() / duration
            musicListeners.dispatch(MediaServiceUpdateMusicPlayProgressClosure1x1(musicFilePath, progress))
        }
        Dispatcher.postDelayed(musicProgressRunnable, 1000L)
    }

    override suspend fun joinChannel(
        token: String,
        channelName: String,
        uid: Int,
        autoSubscribe: Boolean,
        callback: JoinCallback?
    ): Result2<Any> {
        log(" joinChannel, channelName:$channelName, uid:$uid", true)
        // Set before the join, so remote audio is muted by default from the start when
        // autoSubscribe is false.
        setAutoSubscribe(autoSubscribe)
        // The closure is the block run on the UI dispatcher, and its value is the join result.
        return withContext(
            Dispatcher.ui(),
            MediaServiceJoinChannelClosure2(channelName, token, this, needAudioFrameCallBack, uid, callback)
        )
    }

    override suspend fun leaveChannel(): Result2<Any> {
        log(" leaveChannel", true)
        // Stops a pending join timeout from firing after the leave.
        cancelJoinTimeout()
        rtcEngine.leaveChannel()
        joinedChannelName = null
        currentChannelName = null
        currentUid = 0
        joinCallback = null
        return Result2.Success(Any())
    }

    override fun muteLocalAudio(mute: Boolean) {
        muted = mute
        rtcEngine.muteLocalAudioStream(mute)
    }

    override fun muteRemoteAudio(uid: Long, mute: Boolean) {
        // The uid is narrowed to Int; values beyond Int range wrap.
        rtcEngine.muteRemoteAudioStream(uid.toInt(), mute)
    }

    override fun setLocalAudioEnabled(enabled: Boolean) {
        rtcEngine.enableLocalAudio(enabled)
    }

    override fun setVolume(volume: Int) {
        rtcEngine.adjustPlaybackSignalVolume(volume)
    }

    override fun setAudioProfile(profile: AudioProfile, scenario: AudioScenario) {
        rtcEngine.setAudioProfile(profile.value, scenario.value)
    }

    override fun setSystemVolumeType(type: SystemVolumeType) {
        // Only logged; no engine call is made.
        log(" setSystemVolumeType:$type is not supported by the engine")
    }

    override fun setChannelProfile(profile: ChannelProfile) {
        rtcEngine.setChannelProfile(profile.profile)
    }

    override fun setClientRole(role: ClientRole) {
        rtcEngine.setClientRole(role.role)
    }

    override fun setAutoSubscribe(autoSubscribe: Boolean) {
        // Inverted: autoSubscribe true means remote audio streams are not muted by default.
        rtcEngine.setDefaultMuteAllRemoteAudioStreams(!autoSubscribe)
    }

    override fun setRtcType(rtcType: RtcType) {
        this.rtcType = rtcType
    }

    override fun getRtcType(): RtcType = rtcType

    override fun addEventHandler(handler: AudioEventListener) {
        listeners.add(handler)
    }

    override fun removeEventHandler(handler: AudioEventListener) {
        listeners.remove(handler)
    }

    override fun setSpeakerphoneEnabled(enabled: Boolean) {
        rtcEngine.setEnableSpeakerphone(enabled)
    }

    override fun isSpeakerOn(): Boolean = rtcEngine.isSpeakerphoneEnabled

    override fun isMuted(): Boolean = muted

    override fun isInChannel(): Boolean = joinedChannelName != null

    override fun playMusic(filePath: String, loopback: Boolean, replace: Boolean, loopCount: Int) {
        musicFilePath = filePath
        musicUid = currentUid
        val code = rtcEngine.startAudioMixing(filePath, loopback, replace, loopCount)
        // A negative code means the engine did not start the track. The stored volume is then not
        // applied, though musicFilePath and musicUid already name the new track.
        if (code < 0) {
            log(" playMusic failed, code:$code, filePath:$filePath", true)
            return
        }
        // The stored volume carries over to every new track: 100 until setMusicVolume changes it.
        rtcEngine.adjustAudioMixingVolume(musicVolume)
    }

    override fun pauseMusic() {
        // musicPlayState is not changed here; it follows the engine's later state callback.
        rtcEngine.pauseAudioMixing()
    }

    override fun resumeMusic() {
        rtcEngine.resumeAudioMixing()
    }

    override fun stopMusic() {
        rtcEngine.stopAudioMixing()
    }

    /**
     * The engine takes the loop count when a track starts; it applies from the next playMusic.
     */
    override fun setMusicLoopCount(count: Int) {
        log(" setMusicLoopCount:$count applies to the next track")
    }

    override fun seekMusic(positionMs: Int) {
        rtcEngine.setAudioMixingPosition(positionMs)
    }

    override fun getMusicPosition(): Int = rtcEngine.audioMixingCurrentPosition

    override fun getMusicDuration(): Int = rtcEngine.audioMixingDuration

    override fun getMusicPlayState(): MediaMusicPlayState = musicPlayState

    override fun setMusicPitch(pitch: Int) {
        rtcEngine.setAudioMixingPitch(pitch)
    }

    override fun setMusicVolume(volume: Int) {
        musicVolume = volume
        rtcEngine.adjustAudioMixingVolume(volume)
    }

    override fun getMusicVolume(): Int = musicVolume

    override fun addMusicListener(listener: MusicEventListener) {
        musicListeners.add(listener)
    }

    /**
     * Each play gets a new ID; a failed play is logged and its ID still returned.
     */
    override fun playSoundEffect(filePath: String, loopCount: Int, publish: Boolean): Int {
        val soundId = ++nextSoundId
        // Pitch 1.0, pan 0.0 and gain 100.0 are fixed for every effect, while publish decides
        // whether the effect is sent to the channel.
        val code = rtcEngine.audioEffectManager.playEffect(soundId, filePath, loopCount, 1.0, 0.0, 100.0, publish)
        if (code < 0) {
            log(" playSoundEffect failed, code:$code, filePath:$filePath", true)
        }
        return soundId
    }

    override fun pauseSoundEffect(soundId: Int) {
        rtcEngine.audioEffectManager.pauseEffect(soundId)
    }

    override fun resumeSoundEffect(soundId: Int) {
        rtcEngine.audioEffectManager.resumeEffect(soundId)
    }

    override fun stopSoundEffect(soundId: Int) {
        rtcEngine.audioEffectManager.stopEffect(soundId)
    }

    /**
     * The engine sets an effect's pitch only when it starts playing.
     */
    override fun setSoundEffectPitch(soundId: Int, pitch: Int) {
        log(" setSoundEffectPitch, soundId:$soundId, pitch:$pitch is not supported while playing")
    }

    override fun setSoundEffectVolume(volume: Int) {
        // Sets the volume of all effects at once, unlike the per-ID calls above.
        rtcEngine.audioEffectManager.setEffectsVolume(volume.toDouble())
    }
}
