// Stand-in for Agora RTC 3.x AudioParams (native SDK, not on the JVM): the audio format an
// IAudioFrameObserver asks for; it only holds the four values it is built with.
package io.agora.rtc.audio;

public class AudioParams {
    public int sampleRate;
    public int channel;
    public int mode;
    public int samplesPerCall;

    public AudioParams(int sampleRate, int channel, int mode, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.mode = mode;
        this.samplesPerCall = samplesPerCall;
    }
}
