// Stand-in for Agora RTC 3.x RtcEngine (native SDK, libagora-rtc-sdk, not on the JVM), with the members
// the app calls. create() returns an engine with no media stack and no audio: joining a channel succeeds
// (onJoinChannelSuccess is raised on the main thread, as the SDK raises it from its own), a second join
// while in a channel is refused (-17, ERR_JOIN_CHANNEL_REJECTED) as by the SDK. The states the app sets
// are accepted: the speakerphone is kept, read back and reported with onAudioRouteChanged; the join and
// each change of the local mic (muted, disabled) bring a volume report in which nobody speaks (volume 0).
// Playing music or effects fails (a negative code, the SDK's way of refusing a call).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RtcEngine {

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new StandInEngine(handler);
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
        private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
        private static final int AUDIO_ROUTE_EARPIECE = 1;
        private static final int AUDIO_ROUTE_SPEAKERPHONE = 3;

        private final IRtcEngineEventHandler handler;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private String channel;
        private boolean speakerphone;

        StandInEngine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        @Override public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
            if (channelName == null || channelName.isEmpty()) return FAILED;
            if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
            channel = channelName;
            mainHandler.post(() -> {
                if (handler == null || !channelName.equals(channel)) return;
                handler.onJoinChannelSuccess(channelName, uid, 0);
                reportSilentVolume();
            });
            return 0;
        }

        @Override public int leaveChannel() {
            channel = null;
            return 0;
        }

        @Override public int renewToken(String token) { return channel == null ? FAILED : 0; }
        @Override public int registerAudioFrameObserver(IAudioFrameObserver observer) { return 0; }
        @Override public int muteLocalAudioStream(boolean mute) {
            postSilentVolume();
            return 0;
        }

        @Override public int muteRemoteAudioStream(int uid, boolean mute) { return 0; }
        @Override public int enableLocalAudio(boolean enabled) {
            postSilentVolume();
            return 0;
        }

        @Override public int adjustPlaybackSignalVolume(int volume) { return 0; }
        @Override public int setAudioProfile(int profile, int scenario) { return 0; }
        @Override public int setChannelProfile(int profile) { return 0; }
        @Override public int setClientRole(int role) { return 0; }
        @Override public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return 0; }

        @Override public int setEnableSpeakerphone(boolean enabled) {
            speakerphone = enabled;
            mainHandler.post(() -> {
                if (handler != null) handler.onAudioRouteChanged(enabled ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE);
            });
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

        private void postSilentVolume() {
            mainHandler.post(this::reportSilentVolume);
        }

        /** A volume report while in a channel: the local user (uid 0, as the SDK names it) at volume 0. */
        private void reportSilentVolume() {
            if (handler == null || channel == null) return;
            IRtcEngineEventHandler.AudioVolumeInfo self = new IRtcEngineEventHandler.AudioVolumeInfo();
            self.uid = 0;
            self.volume = 0;
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[] {self}, 0);
        }
    }
}
