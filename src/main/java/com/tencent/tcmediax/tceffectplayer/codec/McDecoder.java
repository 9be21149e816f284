/*
 * Holds the state shared between the controlling caller and a decode thread. The volatile stop,
 * pause and seek flags are written by callers and polled by the decode loop. It also keeps the
 * handler thread, the decoded size, the remaining play count and the duration. Subclasses supply
 * start2, resume and stop, and errors reach the listener through reportError.
 */
package com.tencent.tcmediax.tceffectplayer.codec;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.utils.Log;

/**
 * Video frame decoder abstraction.
 */
public abstract class McDecoder {
    public final PlaybackClock clock = new PlaybackClock();
    public DecoderListener listener;
    public Surface surface;
    public int width;
    public int height;
    public volatile boolean stopped = false;
    public volatile boolean paused = false;
    /**
     * Target in microseconds, or -1 when no seek is pending; the decode loop applies it and sets
     * it back to -1.
     */
    public volatile long pendingSeekUs = -1;
    public volatile long seekBaseUs = -1;
    public HandlerThread decodeThread;
    public Handler handler;
    public boolean running = false;
    public int playLoopCount = 1;
    public long durationMs = 0;

    public void setLoopCount(int loopCount) {
        // For example, 3 means three plays, since each end of stream decrements it; 0 or -1 means
        // effectively endless.
        this.playLoopCount = (loopCount <= 0) ? Integer.MAX_VALUE - 1 : loopCount;
        Log.d("TCEffect.MC.Dec", "setLoopCount loopCount:" + loopCount + ", playLoopCount:" + this.playLoopCount);
    }

    public void reportError(int errorCode, String errorMessage) {
        DecoderListener listener = this.listener;
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    /**
     * Starts decoding the file.
     * @return 0 on success, or a negative error code
     */
    public abstract int start2(FileContainer file);

    public abstract void resume();

    public abstract void stop();
}
