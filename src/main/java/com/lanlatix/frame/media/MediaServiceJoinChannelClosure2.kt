/*
 * Joins an RTC channel and suspends the caller until the service's join callback reports success
 * or failure, giving back a Result2. Empty names or tokens fail at once, before any service state
 * changes. Otherwise the join callback is installed on the service and the optional recording
 * observer is registered, and only then is rtcEngine.joinChannel called, so a failure reported
 * during that call already finds the callback. The service fields currentChannelName, currentUid,
 * joinCallback and needAudioFrameCallBack are shared with JoinChannelTimeoutRunnable and the
 * engine callbacks that call back into this one.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.constant.JoinChannelError
import com.lanlatix.frame.media.constant.MediaChannelNameNull
import com.lanlatix.frame.media.constant.MediaTokenNull
import com.lanlatix.frame.media.data.RtcType
import app.settings.Result2
import io.agora.rtc.AudioFrame
import io.agora.rtc.audio.AudioParams
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 加入频道，挂起直到加入成功或失败回调
 */
internal class MediaServiceJoinChannelClosure2(
    private val channelName: String,
    private val token: String,
    private val service: MediaService,
    private val needAudioFrameCallBack: Boolean,
    private val uid: Int,
    private val callback: JoinCallback?
) : suspend (CoroutineScope) -> Result2<Any> {

    override suspend fun invoke(scope: CoroutineScope): Result2<Any> {
        if (channelName.isEmpty()) {
            return Result2.Failure(MediaChannelNameNull())
        }
        if (token.isEmpty()) {
            return Result2.Failure(MediaTokenNull())
        }
        // Only a rejoin of the channel already recorded as joined clears that record; a different
        // joined name stays.
        if (channelName == service.joinedChannelName) {
            service.joinedChannelName = null
        }
        service.needAudioFrameCallBack = needAudioFrameCallBack
        // Every engine type except T_RTC cancels any earlier timeout and arms a new one, so after
        // 10000 ms without a result JoinChannelTimeoutRunnable reports "timeout" through
        // joinCallback. For T_RTC no timeout is armed, so the wait lasts until the engine reports
        // back or the coroutine is cancelled.
        if (service.rtcType != RtcType.T_RTC) {
            service.cancelJoinTimeout()
            Dispatcher.postDelayed(service.joinTimeoutRunnable, service.joinTimeoutToken, 10000L)
        }
        return suspendCancellableCoroutine { cont ->
            service.currentChannelName = channelName
            service.currentUid = uid
            // A caller-supplied callback hears the same outcome after the continuation resumes.
            service.joinCallback = object : JoinCallback {
                // A late event after the first resume is dropped here but still reaches the
                // caller's callback, so a timeout followed by a late success resumes with the
                // failure only.
                private var resumed = false

                override fun onJoinError(channel: String?, errCode: String) {
                    service.cancelJoinTimeout()
                    // Current state is cleared only when the error names the current channel, so
                    // an error for another channel leaves it in place.
                    if (service.currentChannelName == channel) {
                        service.currentChannelName = null
                        service.currentUid = 0
                    }
                    if (cont.isActive && !resumed) {
                        resumed = true
                        cont.resume(Result2.Failure(JoinChannelError(errCode)))
                    }
                    callback?.onJoinError(channel, errCode)
                }

                override fun onJoinSuccess() {
                    service.cancelJoinTimeout()
                    if (cont.isActive && !resumed) {
                        resumed = true
                        cont.resume(Result2.Success(Any()))
                    }
                    callback?.onJoinSuccess()
                }
            }

            // Recorded audio reaches service.listeners only when needAudioFrameCallBack is true.
            if (needAudioFrameCallBack) {
                service.rtcEngine.registerAudioFrameObserver(object : AudioFrameObserver {
                    override fun getObservedAudioFramePosition(): Int {
                        return 2
                    }

                    override fun getRecordAudioParams(): AudioParams {
                        return AudioParams(16000, 1, 0, 1024)
                    }

                    override fun getPlaybackAudioParams(): AudioParams? = null
                    override fun getMixedAudioParams(): AudioParams? = null

                    override fun isMultipleChannelFrameWanted(): Boolean = false

                    override fun onRecordFrame(frame: AudioFrame?): Boolean {
                        if (frame == null) return false
                        val buffer = frame.samples
                        // Listeners get a fresh copy of the remaining bytes. After get the
                        // position sits at the limit, and flip then puts the position back at zero
                        // with the limit unchanged.
                        val buf = ByteArray(buffer.remaining())
                        buffer.get(buf)
                        buffer.flip()
                        service.listeners.dispatch { it.onRecordAudioData(buf) }
                        return true
                    }

                    override fun onPlaybackFrame(frame: AudioFrame?): Boolean = false
                    override fun onPlaybackFrameBeforeMixing(
                        frame: AudioFrame?, uid: Int
                    ): Boolean = false

                    override fun onPlaybackFrameBeforeMixingEx(
                        frame: AudioFrame?,
                        uid: Int,
                        channelId: String?
                    ): Boolean = false

                    // This path hands the engine's array straight to listeners, with no copy.
                    override fun onTRTCRecordFrame(bs: ByteArray?) {
                        if (bs == null) return
                        service.listeners.dispatch { it.onRecordAudioData(bs) }
                    }

                    override fun onMixedFrame(frame: AudioFrame?): Boolean = false
                })
            }
            val code = service.rtcEngine.joinChannel(token, channelName, "", uid)
            // Only AGORA_RTC treats a negative return code as a failure at once; a code of -2
            // resumes with JoinChannelError("-2"). Other engine types ignore the code and wait for
            // the callback.
            if (service.rtcType == RtcType.AGORA_RTC) {
                if (code < 0) {
                    service.joinCallback?.onJoinError(channelName, code.toString())
                }
            }
        }
    }
}
