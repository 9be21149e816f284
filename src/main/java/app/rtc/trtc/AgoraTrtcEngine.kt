/*
 * Lets code written against the Agora RtcEngine API drive a TRTC voice room. Join calls store the
 * room and user, then enter TRTC as audience in the voice-chatroom scene. A TRTC listener turns
 * results back into IRtcEngineEventHandler events: join success with elapsed milliseconds, mapped
 * errors, leave, and voice volumes. A `joined` flag, set only when entry succeeds and cleared by
 * leaveChannel, gates local audio, mute, role and speaker calls, so none of them reach TRTC before
 * entry is confirmed. Audio mixing tracks one current music id at a time, derived per file path
 * from a counter, while effects pass the caller's sound id straight to TRTC's audio effect
 * manager.
 */
package app.rtc.trtc

import android.os.Bundle
import android.os.SystemClock
import app.log2.Logger2
import app.rtc.MediaConfig
import com.lanlatix.frame.media.AudioFrameObserver
import com.lanlatix.frame.util.parseIntOrDefaultNonNull
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import io.agora.rtc.Constants
import io.agora.rtc.IAudioEffectManager
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.ILogWriter
import io.agora.rtc.IMetadataObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.IVideoEncodedFrameObserver
import io.agora.rtc.IVideoFrameObserver
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.ScreenCaptureParameters
import io.agora.rtc.audio.AgoraRhythmPlayerConfig
import io.agora.rtc.audio.AudioRecordingConfiguration
import io.agora.rtc.audio.SpatialAudioParams
import io.agora.rtc.internal.EncryptionConfig
import io.agora.rtc.internal.LastmileProbeConfig
import io.agora.rtc.live.LiveInjectStreamConfig
import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.mediaio.IVideoSink
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.models.ContentInspectConfig
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.models.EchoTestConfiguration
import io.agora.rtc.models.UserInfo
import io.agora.rtc.proxy.LocalAccessPointConfiguration
import io.agora.rtc.video.AgoraImage
import io.agora.rtc.video.AgoraVideoFrame
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.ChannelMediaRelayConfiguration
import io.agora.rtc.video.ColorEnhanceOptions
import io.agora.rtc.video.LowLightEnhanceOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoDenoiserOptions
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtc.video.VirtualBackgroundSource
import io.agora.rtc.video.WatermarkOptions

/**
 * Acts as both the RtcEngine and its own IAudioEffectManager, so effect calls and mixing calls
 * share one TRTC audio effect manager. The config supplies the Android context, the sdkAppId
 * (config.uid) and the isVideoEnabled flag. Every translated event goes to handler.
 */
class AgoraTrtcEngine(private val config: MediaConfig, private val handler: IRtcEngineEventHandler) : RtcEngine(), IAudioEffectManager {

    /**
     * Log tag for the Logger2 messages written on the audio mixing path.
     */
    private val TAG = "tag_media_trtc"

    /**
     * TRTC's shared singleton for the given context, so the listener installed in init is set on
     * that shared object. releaseSharedCloud destroys it.
     */
    private val trtcCloud: TRTCCloud = TRTCCloud.sharedInstance(config.context)

    /**
     * String room id from the last join call. It is read by onEnterRoom and by log lines, and
     * leaveChannel sets it back to null.
     */
    private var roomId: String? = null

    /**
     * Numeric uid from the last join call, reported back in onJoinChannelSuccess; leaveChannel
     * resets it to 0.
     */
    private var userId = 0

    /**
     * Becomes true only in onEnterRoom when TRTC reports result > 0, and false in leaveChannel.
     * While it is false, the guarded audio, mute, role and speaker methods return 0 without
     * calling TRTC.
     */
    private var joined = false

    /**
     * Cached playout volume for mixing, starting at 100. The getter returns it, and
     * startAudioMixing applies it to each new music id before playback starts.
     */
    private var musicPlayoutVolume = 100

    /**
     * Cached publish volume for mixing, starting at 100. Like the playout value, it is reapplied
     * to every track that startAudioMixing starts.
     */
    private var musicPublishVolume = 100

    /**
     * Starts at construction time and is reset by each join call. onEnterRoom subtracts it from
     * the current time, so a join at 10000 ms with a callback at 10350 ms reports a cost of 350.
     */
    private var joinStartTime = SystemClock.elapsedRealtime()

    /**
     * Last route requested through setEnableSpeakerphone while joined. isSpeakerphoneEnabled
     * returns this value rather than asking the device.
     */
    private var speakerphoneOn = false

    /**
     * Maps a mixing file path to its music id, so replaying a path reuses the same id. Entries are
     * only added, never removed.
     */
    private val musicIdMap = HashMap<String, Int>()

    /**
     * TRTC music id of the current mixing track, with 0 meaning none. Volume, pause, resume, seek
     * and position calls all act on this id.
     */
    private var playMusicId = 0

    /**
     * Counter behind music ids. It is pre-incremented, so the first id is 1 and 0 stays free to
     * mean "no track".
     */
    private var musicIdSeq = 0

    /**
     * Path of the current mixing track, which getAudioMixingDuration uses. It is cleared to ""
     * when the track stops or completes.
     */
    private var filePath = ""

    init {
        // Installs one listener per engine instance, translating TRTC room and volume callbacks
        // into handler events.
        trtcCloud.setListener(object : TRTCCloudListener() {
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // Copies the field into a local that shadows it, so the success branch reports the
                // room id as it stood when the callback arrived.
                val roomId = roomId
                // Elapsed milliseconds since the last join call, narrowed to Int for
                // onJoinChannelSuccess.
                val cost = (SystemClock.elapsedRealtime() - joinStartTime).toInt()
                // Only a positive result counts as success; zero or negative results take the
                // failure branch.
                if (result > 0) {
                    joined = true
                    handler.onJoinChannelSuccess(roomId, userId, cost)
                } else {
                    // Clears joined, roomId and userId and exits the room before the error is
                    // reported, so the guarded methods stay inert.
                    leaveChannel()
                    // Agora error code: join channel rejected
                    handler.onError(17)
                }
            }

            // Only the two TRTC codes below are forwarded; any other errCode ends here without
            // reaching the handler.
            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                // TRTC error codes mapped to Agora error codes
                when (errCode) {
                    -1321 -> {
                        handler.onError(1008)
                    }
                    -1302 -> {
                        handler.onError(1005)
                    }
                }
            }

            // The exit reason is not inspected; every exit is reported as onLeaveChannel with null
            // stats.
            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                handler.onLeaveChannel(null)
            }

            override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
                super.onNetworkQuality(localQuality, remoteQuality)
            }

            override fun onStatistics(statistics: TRTCStatistics?) {
                super.onStatistics(statistics)
            }

            // Converts each TRTC volume entry into an Agora AudioVolumeInfo, then forwards the
            // whole array with the total volume.
            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                // A null list still produces an event, with an empty array, so the handler keeps
                // receiving totalVolume.
                if (userVolumes == null) {
                    handler.onAudioVolumeIndication(emptyArray(), totalVolume)
                    return
                }
                val volumes = userVolumes.map {
                    val value = IRtcEngineEventHandler.AudioVolumeInfo()
                    // TRTC user ids are strings while Agora uids are Ints. joinChannel sends
                    // uid.toString(), so ids set by this engine parse back to the same number.
                    value.uid = it.userId.parseIntOrDefaultNonNull()
                    value.vad = it.vad
                    value.volume = it.volume
                    value
                }
                handler.onAudioVolumeIndication(volumes.toTypedArray(), totalVolume)
            }
        })
    }

    override fun addInjectStreamUrl(p0: String?, p1: LiveInjectStreamConfig?): Int {
        return 0
    }

    override fun addPublishStreamUrl(p0: String?, p1: Boolean): Int {
        return 0
    }

    override fun addVideoWatermark(p0: AgoraImage?): Int {
        return 0
    }

    /**
     * Stores the value and applies it to the current id. With no track playing, the stored value
     * still takes effect at the next startAudioMixing.
     */
    override fun adjustAudioMixingPlayoutVolume(volume: Int): Int {
        musicPlayoutVolume = volume
        trtcCloud.audioEffectManager.setMusicPlayoutVolume(playMusicId, volume)
        return 0
    }

    /**
     * Same pattern as the playout setter, but for the volume sent to remote users.
     */
    override fun adjustAudioMixingPublishVolume(volume: Int): Int {
        musicPublishVolume = volume
        trtcCloud.audioEffectManager.setMusicPublishVolume(playMusicId, volume)
        return 0
    }

    /**
     * Sets both cached values and calls setAllMusicVolume, which is not limited to playMusicId.
     */
    override fun adjustAudioMixingVolume(volume: Int): Int {
        musicPlayoutVolume = volume
        musicPublishVolume = volume
        trtcCloud.audioEffectManager.setAllMusicVolume(volume)
        return 0
    }

    override fun adjustPlaybackSignalVolume(volume: Int): Int {
        return 0
    }

    override fun adjustRecordingSignalVolume(volume: Int): Int {
        // The capture volume is passed to TRTC unchanged.
        trtcCloud.setAudioCaptureVolume(volume)
        return 0
    }

    override fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int): Int {
        return 0
    }

    override fun clearVideoWatermarks(): Int {
        return 0
    }

    override fun complain(p0: String?, p1: String?): Int {
        return 0
    }

    override fun configRhythmPlayer(p0: AgoraRhythmPlayerConfig?): Int {
        TODO("Not yet implemented")
    }

    override fun createDataStream(p0: Boolean, p1: Boolean): Int {
        return 0
    }

    override fun createRtcChannel(p0: String?): RtcChannel {
        TODO("Not yet implemented")
    }

    override fun disableAudio(): Int {
        return 0
    }

    override fun disableLastmileTest(): Int {
        return 0
    }

    override fun disableVideo(): Int {
        return 0
    }

    override fun enableAudio(): Int {
        return 0
    }

    override fun enableAudioQualityIndication(p0: Boolean): Int {
        return 0
    }

    /**
     * Forwards the interval and the VAD flag; the second argument is not passed on. Results come
     * back through onUserVoiceVolume in init.
     */
    override fun enableAudioVolumeIndication(interval: Int, p1: Int, reportVad: Boolean): Int {
        trtcCloud.enableAudioVolumeEvaluation(interval, reportVad)
        return 0
    }

    override fun enableContentInspect(p0: Boolean, p1: ContentInspectConfig?): Int {
        return 0
    }

    override fun enableDeepLearningDenoise(p0: Boolean): Int {
        return 0
    }

    override fun enableDualStreamMode(p0: Boolean): Int {
        return 0
    }

    override fun enableEncryption(p0: Boolean, p1: EncryptionConfig?): Int {
        return 0
    }

    override fun enableFaceDetection(p0: Boolean): Int {
        return 0
    }

    override fun enableHighPerfWifiMode(p0: Boolean): Boolean {
        return false
    }

    override fun enableInEarMonitoring(p0: Boolean): Int {
        return 0
    }

    override fun enableLastmileTest(): Int {
        return 0
    }

    /**
     * Returns 0 without acting until entry succeeds. When enabling, it picks TRTC speech quality
     * if config.isVideoEnabled is set, and default quality otherwise.
     */
    override fun enableLocalAudio(enabled: Boolean): Int {
        if (!joined) return 0
        if (enabled) {
            trtcCloud.startLocalAudio(if (config.isVideoEnabled) TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH else TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        } else {
            trtcCloud.stopLocalAudio()
        }
        return 0
    }

    override fun enableLocalVideo(p0: Boolean): Int {
        return 0
    }

    override fun enableLocalVoicePitchCallback(p0: Int): Int {
        return 0
    }

    override fun enableRemoteSuperResolution(p0: Int, p1: Boolean): Int {
        return 0
    }

    override fun enableSoundPositionIndication(p0: Boolean): Int {
        return 0
    }

    override fun enableSpatialAudio(p0: Boolean): Int {
        return 0
    }

    override fun enableVideo(): Int {
        return 0
    }

    override fun enableVirtualBackground(p0: Boolean, p1: VirtualBackgroundSource?): Int {
        return 0
    }

    override fun enableWebSdkInteroperability(p0: Boolean): Int {
        return 0
    }

    override fun enableWirelessAccelerate(p0: Boolean): Int {
        return 0
    }

    override fun getAudioDeviceLatency(p0: Int): Int {
        return 0
    }

    /**
     * Returns this engine, so effect calls land on the playEffect, pauseEffect, resumeEffect,
     * stopEffect and setVolumeOfEffect overrides here.
     */
    override fun getAudioEffectManager(): IAudioEffectManager {
        return this
    }

    override fun getAudioFileInfo(p0: String?): Int {
        return 0
    }

    override fun getAudioMixingCurrentPosition(): Int {
        // Position in milliseconds of the current mixing track, narrowed from Long to Int.
        return trtcCloud.audioEffectManager.getMusicCurrentPosInMS(playMusicId).toInt()
    }

    override fun getAudioMixingDuration(): Int {
        // Duration is looked up by the stored file path rather than by music id.
        return trtcCloud.audioEffectManager.getMusicDurationInMS(filePath).toInt()
    }

    override fun getAudioMixingPlayoutVolume(): Int {
        // Returns the cached value, not one read back from TRTC.
        return musicPlayoutVolume
    }

    override fun getAudioMixingPublishVolume(): Int {
        // Returns the cached value, not one read back from TRTC.
        return musicPublishVolume
    }

    override fun getAudioTrackCount(): Int {
        return 0
    }

    override fun getCallId(): String {
        return ""
    }

    override fun getCameraMaxZoomFactor(): Float {
        return 0f
    }

    override fun getConnectionState(): Int {
        return 0
    }

    override fun getEffectCurrentPosition(p0: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getEffectDuration(p0: String?): Int {
        TODO("Not yet implemented")
    }

    override fun getEffectsVolume(): Double {
        TODO("Not yet implemented")
    }

    override fun getNativeHandle(): Long {
        return 0
    }

    override fun getParameter(p0: String?, p1: String?): String {
        return ""
    }

    override fun getUserInfoByUid(p0: Int, p1: UserInfo?): Int {
        return 0
    }

    override fun getUserInfoByUserAccount(p0: String?, p1: UserInfo?): Int {
        return 0
    }

    override fun isCameraAutoFocusFaceModeSupported(): Boolean {
        return false
    }

    override fun isCameraExposurePositionSupported(): Boolean {
        return false
    }

    override fun isCameraFocusSupported(): Boolean {
        return false
    }

    override fun isCameraTorchSupported(): Boolean {
        return false
    }

    override fun isCameraZoomSupported(): Boolean {
        return false
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        // Reflects the last setEnableSpeakerphone call made while joined.
        return speakerphoneOn
    }

    override fun isTextureEncodeSupported(): Boolean {
        return false
    }

    /**
     * p0 becomes the TRTC userSig, p1 the string room id, and uid the user id as a string. The
     * room is always entered as audience in the voice-chatroom scene; setClientRole can switch
     * roles once onEnterRoom has set joined. The method returns 0 at once, and the real outcome
     * arrives later through onEnterRoom.
     */
    override fun joinChannel(p0: String?, p1: String?, p2: String?, uid: Int): Int {
        // Resets the timer before entering, so the reported cost covers only this attempt.
        joinStartTime = SystemClock.elapsedRealtime()
        roomId = p1
        userId = uid
        val param = TRTCCloudDef.TRTCParams()
        // The TRTC application id comes from config.uid.
        param.sdkAppId = config.uid
        param.userId = uid.toString()
        param.strRoomId = p1
        param.userSig = p0
        param.role = TRTCCloudDef.TRTCRoleAudience
        trtcCloud.enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        return 0
    }

    override fun joinChannelWithUserAccount(p0: String?, p1: String?, p2: String?): Int {
        return 0
    }

    /**
     * Resets local state synchronously; onLeaveChannel reaches the handler later, through
     * onExitRoom. Mixing state such as playMusicId is not touched here.
     */
    override fun leaveChannel(): Int {
        trtcCloud.exitRoom()
        joined = false
        this.roomId = null
        userId = 0
        return 0
    }

    override fun monitorBluetoothHeadsetEvent(p0: Boolean) {
    }

    override fun monitorHeadsetEvent(p0: Boolean) {
    }

    /**
     * Ignored before entry succeeds; otherwise mutes or unmutes every remote audio stream.
     */
    override fun muteAllRemoteAudioStreams(mute: Boolean): Int {
        if (!joined) return 0
        trtcCloud.muteAllRemoteAudio(mute)
        return 0
    }

    override fun muteAllRemoteVideoStreams(p0: Boolean): Int {
        return 0
    }

    /**
     * Ignored before entry succeeds; otherwise mutes or unmutes the local audio in TRTC.
     */
    override fun muteLocalAudioStream(mute: Boolean): Int {
        if (!joined) return 0
        trtcCloud.muteLocalAudio(mute)
        return 0
    }

    override fun muteLocalVideoStream(p0: Boolean): Int {
        return 0
    }

    /**
     * The Int uid is turned into a string, matching the string user ids set at join.
     */
    override fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int {
        if (!joined) return 0
        trtcCloud.muteRemoteAudio(uid.toString(), mute)
        return 0
    }

    override fun muteRemoteVideoStream(p0: Int, p1: Boolean): Int {
        return 0
    }

    override fun pauseAllChannelMediaRelay(): Int {
        return 0
    }

    override fun pauseAllEffects(): Int {
        TODO("Not yet implemented")
    }

    override fun pauseAudio(): Int {
        return 0
    }

    override fun pauseAudioMixing(): Int {
        // Pauses the current track and reports a fixed state and reason pair to the handler.
        trtcCloud.audioEffectManager.pausePlayMusic(playMusicId)
        // Agora audio mixing state and reason codes
        handler.onAudioMixingStateChanged(711, 725)
        return 0
    }

    override fun pauseEffect(p0: Int): Int {
        // The effect sound id is used directly as the TRTC music id.
        trtcCloud.audioEffectManager.pausePlayMusic(p0)
        return 0
    }

    override fun playEffect(soundId: Int, filePath: String, p2: Int, p3: Double, p4: Double, p5: Double): Int {
        // Delegates to the eight-argument overload with publish false and a start position of 0.
        return playEffect(soundId, filePath, p2, p3, p4, p5, false, 0)
    }

    override fun preloadEffect(p0: Int, p1: String?): Int {
        TODO("Not yet implemented")
    }

    override fun pullPlaybackAudioFrame(p0: ByteArray?, p1: Int): Int {
        return 0
    }

    override fun pushExternalAudioFrame(p0: ByteArray?, p1: Long): Int {
        return 0
    }

    override fun pushExternalVideoFrame(p0: AgoraVideoFrame?): Boolean {
        return false
    }

    override fun rate(p0: String?, p1: Int, p2: String?): Int {
        return 0
    }

    /**
     * Only an AudioFrameObserver that has recordAudioParams gets wired to TRTC. A null observer,
     * any other observer type, or missing params clears the TRTC audio frame listener instead.
     */
    override fun registerAudioFrameObserver(observer: IAudioFrameObserver?): Int {
        val callback = observer as? AudioFrameObserver
        if (callback == null) {
            trtcCloud.setAudioFrameListener(null)
            return 0
        }
        val param = callback.recordAudioParams
        if (param == null) {
            trtcCloud.setAudioFrameListener(null)
            return 0
        }
        val capturedFormat = TRTCCloudDef.TRTCAudioFrameCallbackFormat()
        capturedFormat.sampleRate = param.sampleRate
        capturedFormat.channel = param.channel
        capturedFormat.samplesPerCall = param.samplesPerCall
        // Agora read-write mode (2) maps to TRTC read-write (0), anything else to read-only (1)
        capturedFormat.mode = if (param.mode == 2) 0 else 1
        // Applies the captured-frame format first, then installs a listener that wraps the
        // callback in AudioFrameForwarder.
        trtcCloud.setCapturedAudioFrameCallbackFormat(capturedFormat)
        trtcCloud.setAudioFrameListener(AudioFrameForwarder(callback))
        return 0
    }

    override fun registerLocalUserAccount(p0: String?, p1: String?): Int {
        return 0
    }

    override fun registerMediaMetadataObserver(p0: IMetadataObserver?, p1: Int): Int {
        return 0
    }

    override fun registerVideoEncodedFrameObserver(p0: IVideoEncodedFrameObserver?): Int {
        return 0
    }

    override fun registerVideoFrameObserver(p0: IVideoFrameObserver?): Int {
        return 0
    }

    override fun releaseLogWriter(): Int {
        return 0
    }

    /**
     * Destroys TRTC's shared singleton. The trtcCloud field still refers to the destroyed instance
     * afterwards, so this engine should not be used again.
     */
    fun releaseSharedCloud() {
        TRTCCloud.destroySharedInstance()
    }

    override fun removeInjectStreamUrl(p0: String?): Int {
        return 0
    }

    override fun removePublishStreamUrl(p0: String?): Int {
        return 0
    }

    override fun renewToken(p0: String?): Int {
        return 0
    }

    override fun resumeAllChannelMediaRelay(): Int {
        return 0
    }

    override fun resumeAllEffects(): Int {
        TODO("Not yet implemented")
    }

    override fun resumeAudio(): Int {
        return 0
    }

    override fun resumeAudioMixing(): Int {
        // Resumes the current track and reports a fixed state and reason pair. startAudioMixing
        // also calls this when asked to play the track that is already current.
        trtcCloud.audioEffectManager.resumePlayMusic(playMusicId)
        handler.onAudioMixingStateChanged(710, 726)
        return 0
    }

    override fun resumeEffect(p0: Int): Int {
        // The effect sound id is used directly as the TRTC music id.
        trtcCloud.audioEffectManager.resumePlayMusic(p0)
        return 0
    }

    override fun selectAudioTrack(p0: Int): Int {
        return 0
    }

    override fun sendCustomReportMessage(p0: String?, p1: String?, p2: String?, p3: String?, p4: Int): Int {
        return 0
    }

    override fun sendStreamMessage(p0: Int, p1: ByteArray?): Int {
        return 0
    }

    override fun setAVSyncSource(p0: String?, p1: Int): Int {
        return 0
    }

    override fun setAudioEffectParameters(p0: Int, p1: Int, p2: Int): Int {
        return 0
    }

    override fun setAudioEffectPreset(p0: Int): Int {
        return 0
    }

    override fun setAudioMixingDualMonoMode(p0: Int): Int {
        return 0
    }

    override fun setAudioMixingPitch(p0: Int): Int {
        return 0
    }

    override fun setAudioMixingPlaybackSpeed(p0: Int): Int {
        return 0
    }

    override fun setAudioMixingPosition(pos: Int): Int {
        // Seeks the current track to pos milliseconds.
        trtcCloud.audioEffectManager.seekMusicToPosInMS(playMusicId, pos)
        return 0
    }

    override fun setAudioProfile(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setBeautyEffectOptions(p0: Boolean, p1: BeautyOptions?): Int {
        return 0
    }

    override fun setCameraAutoFocusFaceModeEnabled(p0: Boolean): Int {
        return 0
    }

    override fun setCameraCaptureRotation(p0: Int): Int {
        return 0
    }

    override fun setCameraCapturerConfiguration(p0: CameraCapturerConfiguration?): Int {
        return 0
    }

    override fun setCameraExposurePosition(p0: Float, p1: Float): Int {
        return 0
    }

    override fun setCameraFocusPositionInPreview(p0: Float, p1: Float): Int {
        return 0
    }

    override fun setCameraTorchOn(p0: Boolean): Int {
        return 0
    }

    override fun setCameraZoomFactor(p0: Float): Int {
        return 0
    }

    override fun setChannelProfile(p0: Int): Int {
        return 0
    }

    /**
     * Ignored before entry succeeds. CLIENT_ROLE_BROADCASTER maps to the TRTC anchor role, and any
     * other value maps to audience.
     */
    override fun setClientRole(role: Int): Int {
        if (!joined) return 0
        val trtcRole = if (role == Constants.CLIENT_ROLE_BROADCASTER) TRTCCloudDef.TRTCRoleAnchor else TRTCCloudDef.TRTCRoleAudience
        trtcCloud.switchRole(trtcRole)
        return 0
    }

    override fun setCloudProxy(p0: Int): Int {
        return 0
    }

    override fun setColorEnhanceOptions(p0: Boolean, p1: ColorEnhanceOptions?): Int {
        return 0
    }

    override fun setDefaultAudioRoutetoSpeakerphone(p0: Boolean): Int {
        return 0
    }

    override fun setDefaultMuteAllRemoteAudioStreams(p0: Boolean): Int {
        return 0
    }

    override fun setDefaultMuteAllRemoteVideoStreams(p0: Boolean): Int {
        return 0
    }

    override fun setEffectPosition(p0: Int, p1: Int): Int {
        TODO("Not yet implemented")
    }

    override fun setEffectsVolume(p0: Double): Int {
        return 0
    }

    /**
     * Before entry succeeds, neither the route nor speakerphoneOn changes. true routes audio to
     * the speakerphone and false to the earpiece.
     */
    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        if (!joined) return 0
        speakerphoneOn = enabled
        if (enabled) {
            trtcCloud.deviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)
        } else {
            trtcCloud.deviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece)
        }
        return 0
    }

    override fun setEncryptionMode(p0: String?): Int {
        return 0
    }

    override fun setEncryptionSecret(p0: String?): Int {
        return 0
    }

    override fun setExternalAudioSink(p0: Boolean, p1: Int, p2: Int): Int {
        return 0
    }

    override fun setExternalAudioSource(p0: Boolean, p1: Int, p2: Int): Int {
        return 0
    }

    override fun setExternalAudioSourceVolume(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setExternalVideoSource(p0: Boolean, p1: Boolean, p2: Boolean) {
    }

    override fun setHighQualityAudioParameters(p0: Boolean, p1: Boolean, p2: Boolean): Int {
        return 0
    }

    override fun setInEarMonitoringVolume(p0: Int): Int {
        return 0
    }

    override fun setLiveTranscoding(p0: LiveTranscoding?): Int {
        return 0
    }

    override fun setLocalAccessPoint(p0: LocalAccessPointConfiguration?): Int {
        return 0
    }

    override fun setLocalPublishFallbackOption(p0: Int): Int {
        return 0
    }

    override fun setLocalRenderMode(p0: Int): Int {
        return 0
    }

    override fun setLocalVideoMirrorMode(p0: Int): Int {
        return 0
    }

    override fun setLocalVideoRenderer(p0: IVideoSink?): Int {
        return 0
    }

    override fun setLocalVoiceChanger(p0: Int): Int {
        return 0
    }

    override fun setLocalVoiceEqualization(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setLocalVoicePitch(p0: Double): Int {
        return 0
    }

    override fun setLocalVoiceReverb(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setLocalVoiceReverbPreset(p0: Int): Int {
        return 0
    }

    override fun setLogFile(p0: String?): Int {
        return 0
    }

    override fun setLogFileSize(p0: Int): Int {
        return 0
    }

    override fun setLogFilter(p0: Int): Int {
        return 0
    }

    override fun setLogWriter(p0: ILogWriter?): Int {
        return 0
    }

    override fun setLowlightEnhanceOptions(p0: Boolean, p1: LowLightEnhanceOptions?): Int {
        return 0
    }

    override fun setMixedAudioFrameParameters(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setParameters(p0: String?): Int {
        return 0
    }

    override fun setPlaybackAudioFrameParameters(p0: Int, p1: Int, p2: Int, p3: Int): Int {
        return 0
    }

    override fun setPreferHeadset(p0: Boolean) {
    }

    override fun setRecordingAudioFrameParameters(p0: Int, p1: Int, p2: Int, p3: Int): Int {
        return 0
    }

    override fun setRemoteDefaultVideoStreamType(p0: Int): Int {
        return 0
    }

    override fun setRemoteRenderMode(uid: Int, p1: Int): Int {
        return 0
    }

    override fun setRemoteSubscribeFallbackOption(p0: Int): Int {
        return 0
    }

    override fun setRemoteUserPriority(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setRemoteUserSpatialAudioParams(p0: Int, p1: SpatialAudioParams?): Int {
        return 0
    }

    override fun setRemoteVideoRenderer(p0: Int, p1: IVideoSink?): Int {
        return 0
    }

    override fun setRemoteVideoStreamType(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setRemoteVoicePosition(p0: Int, p1: Double, p2: Double): Int {
        return 0
    }

    override fun setVideoDenoiserOptions(p0: Boolean, p1: VideoDenoiserOptions?): Int {
        return 0
    }

    override fun setVideoEncoderConfiguration(p0: VideoEncoderConfiguration?): Int {
        return 0
    }

    override fun setVideoProfile(p0: Int, p1: Boolean): Int {
        return 0
    }

    override fun setVideoQualityParameters(p0: Boolean): Int {
        return 0
    }

    override fun setVideoSource(p0: IVideoSource?): Int {
        return 0
    }

    override fun setVoiceBeautifierParameters(p0: Int, p1: Int, p2: Int): Int {
        return 0
    }

    override fun setVoiceBeautifierPreset(p0: Int): Int {
        return 0
    }

    override fun setVoiceConversionPreset(p0: Int): Int {
        return 0
    }

    override fun setVolumeOfEffect(p0: Int, p1: Double): Int {
        // The Double volume is truncated by toInt, so 55.9 becomes 55. Only the playout volume of
        // that id changes.
        trtcCloud.audioEffectManager.setMusicPlayoutVolume(p0, p1.toInt())
        return 0
    }

    override fun setupLocalVideo(p0: VideoCanvas?): Int {
        return 0
    }

    override fun setupRemoteVideo(p0: VideoCanvas?): Int {
        return 0
    }

    /**
     * A null path is only logged. Otherwise the path is turned into a music id. If that id is
     * already current, the track is resumed rather than restarted, and loopCount and the mute
     * flags are not reapplied. If not, any current track is stopped, an observer is registered for
     * the new id, state and volumes are set, and playback starts.
     */
    override fun startAudioMixing(filePath: String?, mutePublish: Boolean, muteLocal: Boolean, loopCount: Int): Int {
        if (filePath == null) {
            Logger2.d(TAG, "startAudioMixing filePath is null, roomId:$roomId")
            return 0
        }
        // For example, the first new path gets id 1 and a second path gets id 2; replaying the
        // first path reuses id 1.
        var musicId = musicIdMap[filePath]
        if (musicId == null) {
            musicId = ++musicIdSeq
            musicIdMap[filePath] = musicId
        }
        // A track that finished or stopped has playMusicId 0, so replaying the same path takes the
        // full start path with its old id.
        if (playMusicId == musicId) {
            resumeAudioMixing()
            return 0
        }
        // Keeps a single mixing track; stopping the old one also sends its stopped event to the
        // handler before the new track starts.
        if (playMusicId > 0) {
            stopAudioMixing()
        }
        // Each callback compares its id with playMusicId, so events from a track replaced in the
        // meantime are only logged.
        trtcCloud.audioEffectManager.setMusicObserver(musicId, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onStart(id: Int, errCode: Int) {
                if (playMusicId != id) {
                    Logger2.d(TAG, "onStart music not match, roomId:$roomId, playMusicId:$playMusicId, id:$id")
                    return
                }
                // A start error goes through stopAudioMixing, which stops the id, clears state and
                // reports a stopped event.
                if (errCode != 0) {
                    Logger2.d(TAG, "onStart error, roomId:$roomId, id:$id, errCode:$errCode")
                    stopAudioMixing()
                    return
                }
                handler.onAudioMixingStateChanged(710, 720)
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
            }

            // On an error, stops the id, clears playMusicId and filePath, and reports one state
            // pair. On a normal finish, it clears the same state and reports a different pair.
            override fun onComplete(id: Int, errCode: Int) {
                if (playMusicId != id) {
                    Logger2.d(TAG, "onComplete music not match, roomId:$roomId, playMusicId:$playMusicId, id:$id")
                    return
                }
                if (errCode != 0) {
                    trtcCloud.audioEffectManager.stopPlayMusic(playMusicId)
                    playMusicId = 0
                    this@AgoraTrtcEngine.filePath = ""
                    Logger2.d(TAG, "onComplete error, roomId:$roomId, id:$id, errCode:$errCode")
                    handler.onAudioMixingStateChanged(714, 703)
                    return
                }
                playMusicId = 0
                this@AgoraTrtcEngine.filePath = ""
                handler.onAudioMixingStateChanged(713, 723)
            }

        })
        // playMusicId is set before startPlayMusic, so an onStart for this id matches and the
        // volume calls below target the new id.
        playMusicId = musicId
        this.filePath = filePath
        val params = TXAudioEffectManager.AudioMusicParam(musicId, filePath)
        // Subtracts one from the caller's count, so 1 becomes 0 and 3 becomes 2.
        params.loopCount = loopCount - 1
        // The track is sent to remote users unless mutePublish is true.
        params.publish = !mutePublish
        // Applies the cached volumes to this id before starting, so values set while nothing was
        // playing carry over.
        trtcCloud.audioEffectManager.setMusicPublishVolume(playMusicId, musicPublishVolume)
        trtcCloud.audioEffectManager.setMusicPlayoutVolume(playMusicId, musicPlayoutVolume)
        trtcCloud.audioEffectManager.startPlayMusic(params)
        return 0
    }

    override fun startAudioRecording(p0: String?, p1: Int): Int {
        return 0
    }

    override fun startChannelMediaRelay(p0: ChannelMediaRelayConfiguration?): Int {
        return 0
    }

    override fun startDumpVideoReceiveTrack(p0: Int, p1: String?): Int {
        return 0
    }

    override fun startEchoTest(): Int {
        return 0
    }

    override fun startLastmileProbeTest(p0: LastmileProbeConfig?): Int {
        return 0
    }

    override fun startPreview(): Int {
        return 0
    }

    override fun startRhythmPlayer(p0: String?, p1: String?, p2: AgoraRhythmPlayerConfig?): Int {
        TODO("Not yet implemented")
    }

    override fun startRtmpStreamWithTranscoding(p0: String?, p1: LiveTranscoding?): Int {
        return 0
    }

    override fun startRtmpStreamWithoutTranscoding(p0: String?): Int {
        return 0
    }

    override fun startScreenCapture(p0: ScreenCaptureParameters?): Int {
        return 0
    }

    override fun stopAllEffects(): Int {
        TODO("Not yet implemented")
    }

    override fun stopAudioMixing(): Int {
        // Stops whatever id is current, even 0, clears the mixing state, and always reports a
        // stopped event to the handler.
        trtcCloud.audioEffectManager.stopPlayMusic(playMusicId)
        playMusicId = 0
        filePath = ""
        handler.onAudioMixingStateChanged(713, 724)
        return 0
    }

    override fun stopAudioRecording(): Int {
        return 0
    }

    override fun stopChannelMediaRelay(): Int {
        return 0
    }

    override fun stopDumpVideoReceiveTrack(): Int {
        return 0
    }

    override fun stopEchoTest(): Int {
        return 0
    }

    override fun stopEffect(p0: Int): Int {
        // Stops the TRTC music whose id equals the sound id; mixing state is not touched.
        trtcCloud.audioEffectManager.stopPlayMusic(p0)
        return 0
    }

    override fun stopLastmileProbeTest(): Int {
        return 0
    }

    override fun stopPreview(): Int {
        return 0
    }

    override fun stopRhythmPlayer(): Int {
        TODO("Not yet implemented")
    }

    override fun stopRtmpStream(p0: String?): Int {
        return 0
    }

    override fun stopScreenCapture(): Int {
        return 0
    }

    override fun switchCamera(): Int {
        return 0
    }

    override fun switchChannel(p0: String?, p1: String?): Int {
        return 0
    }

    override fun takeSnapshot(p0: String?, p1: Int, p2: String?): Int {
        return 0
    }

    override fun unloadEffect(p0: Int): Int {
        TODO("Not yet implemented")
    }

    override fun updateChannelMediaRelay(p0: ChannelMediaRelayConfiguration?): Int {
        return 0
    }

    override fun updateRtmpTranscoding(p0: LiveTranscoding?): Int {
        return 0
    }

    override fun updateScreenCaptureParameters(p0: Boolean, p1: Boolean, p2: ScreenCaptureParameters.VideoCaptureParameters?): Int {
        return 0
    }

    override fun uploadLogFile(): String {
        return ""
    }

    override fun useExternalAudioDevice(): Int {
        return 0
    }

    override fun addVideoWatermark(p0: String?, p1: WatermarkOptions?): Int {
        return 0
    }

    override fun createDataStream(p0: DataStreamConfig?): Int {
        return 0
    }

    override fun enableRemoteSuperResolution(p0: Boolean, p1: Int, p2: Int): Int {
        TODO("Not yet implemented")
    }

    override fun joinChannelWithUserAccount(p0: String?, p1: String?, p2: String?, p3: ChannelMediaOptions?): Int {
        return 0
    }

    override fun playEffect(soundId: Int, filePath: String, p2: Int, p3: Double, p4: Double, p5: Double, publish: Boolean): Int {
        // Delegates to the eight-argument overload, keeping publish and using a start position of
        // 0.
        return playEffect(soundId, filePath, p2, p3, p4, p5, publish, 0)
    }

    override fun pushExternalAudioFrame(p0: ByteArray?, p1: Long, p2: Int, p3: Int, p4: Int, p5: Int): Int {
        return 0
    }

    override fun setLocalRenderMode(p0: Int, p1: Int): Int {
        return 0
    }

    override fun setRemoteRenderMode(p0: Int, p1: Int, p2: Int): Int {
        return 0
    }

    override fun setVideoProfile(p0: Int, p1: Int, p2: Int, p3: Int): Int {
        return 0
    }

    override fun startAudioRecording(p0: String?, p1: Int, p2: Int): Int {
        return 0
    }

    override fun startEchoTest(p0: Int): Int {
        return 0
    }

    override fun switchChannel(p0: String?, p1: String?, p2: ChannelMediaOptions?): Int {
        return 0
    }

    /**
     * Plays the sound id as a short-file TRTC music track. Effects never change playMusicId or
     * filePath, so mixing state is unaffected.
     */
    override fun playEffect(soundId: Int, filePath: String, p2: Int, p3: Double, p4: Double, p5: Double, publish: Boolean, startPos: Int): Int {
        val params = TXAudioEffectManager.AudioMusicParam(soundId, filePath)
        // A loop count of -1 becomes Int.MAX_VALUE; any other value is passed on as given.
        params.loopCount = if (p2 == -1) Int.MAX_VALUE else p2
        params.publish = publish
        params.isShortFile = true
        trtcCloud.audioEffectManager.startPlayMusic(params)
        return 0
    }

    override fun startAudioRecording(p0: AudioRecordingConfiguration?): Int {
        return 0
    }

    override fun startEchoTest(p0: EchoTestConfiguration?): Int {
        return 0
    }

    /**
     * Uses the same join guard and role mapping as the single-argument overload.
     */
    override fun setClientRole(role: Int, p1: ClientRoleOptions?): Int {
        if (!joined) return 0
        val trtcRole = if (role == Constants.CLIENT_ROLE_BROADCASTER) TRTCCloudDef.TRTCRoleAnchor else TRTCCloudDef.TRTCRoleAudience
        trtcCloud.switchRole(trtcRole)
        return 0
    }

    /**
     * Follows the same join steps as the four-argument overload: reset the timer, store room and
     * user, then enter as audience in the voice-chatroom scene.
     */
    override fun joinChannel(p0: String?, p1: String?, p2: String?, uid: Int, p4: ChannelMediaOptions?): Int {
        joinStartTime = SystemClock.elapsedRealtime()
        roomId = p1
        userId = uid
        val param = TRTCCloudDef.TRTCParams()
        param.sdkAppId = config.uid
        param.userId = uid.toString()
        param.strRoomId = p1
        param.userSig = p0
        param.role = TRTCCloudDef.TRTCRoleAudience
        trtcCloud.enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        return 0
    }

    override fun startAudioMixing(filePath: String, mutePublish: Boolean, muteLocal: Boolean, loopCount: Int, p4: Int): Int {
        return 0
    }

    /**
     * Passes the volume type straight to TRTC; its meaning is defined by TRTC's
     * setSystemVolumeType.
     */
    fun setSystemVolumeType(typ: Int) {
        trtcCloud.setSystemVolumeType(typ)
    }
}
