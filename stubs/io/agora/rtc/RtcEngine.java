// Stand-in for Agora RTC 3.x RtcEngine (native SDK, libagora-rtc-sdk, not on the JVM), with the members
// the app calls. create() returns an engine with no media stack and no audio: joining a channel succeeds
// (onJoinChannelSuccess is raised on the main thread, as the SDK raises it from its own), a second join
// while in a channel is refused (-17, ERR_JOIN_CHANNEL_REJECTED) as by the SDK. The states the app sets
// are accepted: the speakerphone is kept, read back and reported with onAudioRouteChanged; the join and
// each change of the local mic (muted, disabled) bring a volume report in which nobody speaks (volume 0).
// Music (audio mixing) is kept: the file given, its state and position; a WAV file's length is read from
// its header, and the track reports its end after that long on the main looper (other files have no
// known length and play until stopped). A file that is missing cannot be opened (703). Effects fail
// (a negative code, the SDK's way of refusing a call).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RtcEngine {

    /**
     * Each call builds a separate engine and leaves the context and app ID unused, unlike the SDK,
     * which keeps a single engine for the app and hands it back on a later call.
     */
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

        private static final int MIXING_PLAYING = 710;
        private static final int MIXING_PAUSED = 711;
        private static final int MIXING_STOPPED = 713;
        private static final int MIXING_FAILED = 714;
        private static final int REASON_CAN_NOT_OPEN = 703;
        private static final int REASON_STARTED_BY_USER = 720;
        private static final int REASON_ALL_LOOPS_COMPLETED = 723;
        private static final int REASON_STOPPED_BY_USER = 724;
        private static final int REASON_PAUSED_BY_USER = 725;
        private static final int REASON_RESUMED_BY_USER = 726;

        private String channel;
        private boolean speakerphone;
        private int mixingState = MIXING_STOPPED;
        private int mixingDuration;
        private int mixingPosition;
        private long mixingStartedAt;
        private final Runnable mixingEnd = this::endMixing;

        StandInEngine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        /**
         * The token is never checked, so any token joins, and the uid is passed back as given; the
         * SDK verifies the token and, for a uid of 0, reports the uid it assigned.
         */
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
        /**
         * The observer is dropped and never called, while the SDK calls it with each block of
         * recorded and played audio.
         */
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

        /**
         * This call, the remote mute above and the profile, role and default-mute calls below are
         * accepted and ignored, where the SDK applies them to its audio.
         */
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
        /**
         * loopback, replace and cycle are ignored, so the track ends after one play, where the SDK
         * repeats it cycle times (-1 without end); a URL is not a local file here and fails to
         * open, where the SDK streams it.
         */
        @Override public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
            mainHandler.removeCallbacks(mixingEnd);
            java.io.File file = filePath == null ? null : new java.io.File(filePath);
            if (file == null || !file.isFile()) {
                mixingState = MIXING_STOPPED;
                postMixingState(MIXING_FAILED, REASON_CAN_NOT_OPEN);
                return 0;
            }
            mixingDuration = wavDurationMs(file);
            mixingPosition = 0;
            mixingStartedAt = android.os.SystemClock.uptimeMillis();
            mixingState = MIXING_PLAYING;
            postMixingState(MIXING_PLAYING, REASON_STARTED_BY_USER);
            scheduleMixingEnd();
            return 0;
        }

        @Override public int pauseAudioMixing() {
            if (mixingState != MIXING_PLAYING) return FAILED;
            mixingPosition = getAudioMixingCurrentPosition();
            mixingState = MIXING_PAUSED;
            mainHandler.removeCallbacks(mixingEnd);
            postMixingState(MIXING_PAUSED, REASON_PAUSED_BY_USER);
            return 0;
        }

        @Override public int resumeAudioMixing() {
            if (mixingState != MIXING_PAUSED) return FAILED;
            mixingStartedAt = android.os.SystemClock.uptimeMillis();
            mixingState = MIXING_PLAYING;
            postMixingState(MIXING_PLAYING, REASON_RESUMED_BY_USER);
            scheduleMixingEnd();
            return 0;
        }

        @Override public int stopAudioMixing() {
            if (mixingState == MIXING_STOPPED) return 0;
            mixingState = MIXING_STOPPED;
            mixingPosition = 0;
            mainHandler.removeCallbacks(mixingEnd);
            postMixingState(MIXING_STOPPED, REASON_STOPPED_BY_USER);
            return 0;
        }

        @Override public int setAudioMixingPosition(int pos) {
            if (mixingState == MIXING_STOPPED || pos < 0) return FAILED;
            mixingPosition = mixingDuration > 0 ? Math.min(pos, mixingDuration) : pos;
            mixingStartedAt = android.os.SystemClock.uptimeMillis();
            if (mixingState == MIXING_PLAYING) scheduleMixingEnd();
            return 0;
        }

        @Override public int getAudioMixingCurrentPosition() {
            if (mixingState != MIXING_PLAYING) return mixingPosition;
            int pos = mixingPosition + (int) (android.os.SystemClock.uptimeMillis() - mixingStartedAt);
            return mixingDuration > 0 ? Math.min(pos, mixingDuration) : pos;
        }

        @Override public int getAudioMixingDuration() { return mixingDuration; }

        private void endMixing() {
            if (mixingState != MIXING_PLAYING) return;
            mixingState = MIXING_STOPPED;
            mixingPosition = 0;
            if (handler != null) handler.onAudioMixingStateChanged(MIXING_STOPPED, REASON_ALL_LOOPS_COMPLETED);
        }

        private void scheduleMixingEnd() {
            mainHandler.removeCallbacks(mixingEnd);
            if (mixingDuration > 0) mainHandler.postDelayed(mixingEnd, Math.max(0, mixingDuration - mixingPosition));
        }

        private void postMixingState(int state, int reason) {
            mainHandler.post(() -> {
                if (handler != null) handler.onAudioMixingStateChanged(state, reason);
            });
        }

        /** The length of a PCM WAV file from its header (byte rate and data size), else 0. */
        private static int wavDurationMs(java.io.File file) {
            try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
                byte[] head = new byte[12];
                in.readFully(head);
                if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) return 0;
                long byteRate = 0;
                byte[] chunk = new byte[8];
                while (in.getFilePointer() + 8 <= in.length()) {
                    in.readFully(chunk);
                    String id = new String(chunk, 0, 4, "US-ASCII");
                    long size = (chunk[4] & 0xFFL) | (chunk[5] & 0xFFL) << 8 | (chunk[6] & 0xFFL) << 16 | (chunk[7] & 0xFFL) << 24;
                    if (id.equals("fmt ")) {
                        byte[] fmt = new byte[(int) size];
                        in.readFully(fmt);
                        byteRate = (fmt[8] & 0xFFL) | (fmt[9] & 0xFFL) << 8 | (fmt[10] & 0xFFL) << 16 | (fmt[11] & 0xFFL) << 24;
                    } else if (id.equals("data")) {
                        return byteRate > 0 ? (int) (size * 1000 / byteRate) : 0;
                    } else {
                        in.seek(in.getFilePointer() + size);
                    }
                }
            } catch (java.io.IOException e) {
                return 0;
            }
            return 0;
        }
        /**
         * Pitch and mixing volume are accepted and ignored here; the SDK applies them to the
         * playing track.
         */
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
