// Stand-in for Agora RTC 3.x AudioFrame (native SDK, not on the JVM): one block of PCM samples handed
// to an IAudioFrameObserver. The stand-in engine captures nothing, so no frame is ever delivered.
package io.agora.rtc;

import java.nio.ByteBuffer;

public class AudioFrame {
    public ByteBuffer samples;
}
