package com.tencent.tcmediax.tceffectplayer.codec;

/**
 * Callbacks for the playout state of a video.
 */
public interface DecoderListener {
    /**
     * Called from the decode thread, except a start2 failure, which reports on the caller's
     * thread.
     */
    void onStopped();

    void onSizeChanged(int width, int height);

    void onError(int error, String msg);

    void onLooped();

    void onReleased();

    void onFirstFrame();
}
