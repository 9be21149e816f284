// Stand-in for Agora RTC 3.x RtcEngine (native SDK, libagora-rtc-sdk, not on the JVM), with the members
// the app calls. create() returns an engine with no media stack: it reaches no server, so joining a
// channel fails at once (a negative code, the SDK's way of refusing a call) and no join event ever
// comes; playing music or effects fails the same way. Settings the app reads back (speakerphone) are
// kept; other settings are accepted and do nothing.
package io.agora.rtc;

import android.content.Context;

public abstract class RtcEngine {

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new StandInEngine();
    }

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int registerAudioFrameObserver(IAudioFrameObserver observer);

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int muteRemoteAudioStream(int uid, boolean mute);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setDefaultMuteAllRemoteAudioStreams(boolean muted);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int stopAudioMixing();

    public abstract int setAudioMixingPosition(int pos);

    public abstract int getAudioMixingCurrentPosition();

    public abstract int getAudioMixingDuration();

    public abstract int setAudioMixingPitch(int pitch);

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract IAudioEffectManager getAudioEffectManager();

    private static final class StandInEngine extends RtcEngine implements IAudioEffectManager {
        private static final int FAILED = -1;

        private boolean speakerphone;

        @Override public int joinChannel(String token, String channelName, String optionalInfo, int uid) { return FAILED; }
        @Override public int leaveChannel() { return 0; }
        @Override public int renewToken(String token) { return FAILED; }
        @Override public int registerAudioFrameObserver(IAudioFrameObserver observer) { return 0; }
        @Override public int muteLocalAudioStream(boolean mute) { return 0; }
        @Override public int muteRemoteAudioStream(int uid, boolean mute) { return 0; }
        @Override public int enableLocalAudio(boolean enabled) { return 0; }
        @Override public int adjustPlaybackSignalVolume(int volume) { return 0; }
        @Override public int setAudioProfile(int profile, int scenario) { return 0; }
        @Override public int setChannelProfile(int profile) { return 0; }
        @Override public int setClientRole(int role) { return 0; }
        @Override public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return 0; }

        @Override public int setEnableSpeakerphone(boolean enabled) {
            speakerphone = enabled;
            return 0;
        }

        @Override public boolean isSpeakerphoneEnabled() { return speakerphone; }
        @Override public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) { return FAILED; }
        @Override public int pauseAudioMixing() { return FAILED; }
        @Override public int resumeAudioMixing() { return FAILED; }
        @Override public int stopAudioMixing() { return 0; }
        @Override public int setAudioMixingPosition(int pos) { return FAILED; }
        @Override public int getAudioMixingCurrentPosition() { return 0; }
        @Override public int getAudioMixingDuration() { return 0; }
        @Override public int setAudioMixingPitch(int pitch) { return 0; }
        @Override public int adjustAudioMixingVolume(int volume) { return 0; }
        @Override public IAudioEffectManager getAudioEffectManager() { return this; }
        @Override public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) { return FAILED; }
        @Override public int pauseEffect(int soundId) { return FAILED; }
        @Override public int resumeEffect(int soundId) { return FAILED; }
        @Override public int stopEffect(int soundId) { return 0; }
        @Override public int setEffectsVolume(double volume) { return 0; }
    }
}
