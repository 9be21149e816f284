// Stand-in for Agora RTC 3.x IAudioFrameObserver (native SDK, not on the JVM): the raw audio frame
// callbacks, with the members the app's observers implement.
package io.agora.rtc;

import io.agora.rtc.audio.AudioParams;

public interface IAudioFrameObserver {
    boolean onRecordFrame(AudioFrame frame);

    boolean onPlaybackFrame(AudioFrame frame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame frame, int uid);

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame frame, int uid, String channelId);

    boolean onMixedFrame(AudioFrame frame);

    boolean isMultipleChannelFrameWanted();

    int getObservedAudioFramePosition();

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();
}
