// Stand-in for Agora RTC 3.x IAudioEffectManager (native SDK, not on the JVM): sound effect playback,
// with the members the app calls.
package io.agora.rtc;

public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int pauseEffect(int soundId);

    int resumeEffect(int soundId);

    int stopEffect(int soundId);

    int setEffectsVolume(double volume);
}
