/*
 * Passes the raw bytes of locally captured TRTC audio frames on to an AudioFrameObserver and
 * ignores every other audio frame callback the listener offers.
 */
package app.rtc.trtc

import com.lanlatix.frame.media.AudioFrameObserver
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

/**
 * AudioFrameForwarder
 *
 * Forwards captured TRTC audio frame data to an AudioFrameObserver.
 */
class AudioFrameForwarder(private val observer: AudioFrameObserver) :
  TRTCCloudListener.TRTCAudioFrameListener {

  override fun onCapturedAudioFrame(audioFrame: TRTCCloudDef.TRTCAudioFrame?) {
    // A null frame is not dropped: the observer is told about it with a null payload.
    if (audioFrame == null) {
      observer.onTRTCRecordFrame(null)
      return
    }
    observer.onTRTCRecordFrame(audioFrame.data)
  }

  /**
   * Processed, remote, mixed, ear-monitor and mixed-all frames are left unused on purpose.
   */
  override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

  override fun onRemoteUserAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?, userId: String?) {}

  override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

  override fun onVoiceEarMonitorAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

  override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}
}
