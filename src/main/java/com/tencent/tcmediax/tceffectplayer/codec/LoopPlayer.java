/*
 * Keeps one video decoder and one audio player for a looping effect clip, and stores the loop
 * count, surface and looping flag so each can be pushed to whichever player is attached. forwarder
 * is a DecoderListener that updates videoPlaying before passing each event on to the outer
 * listener. The setters apply at once to the players that are present. stop detaches the decoder's
 * listener, asks both players to wind down without waiting for them, and then drops both
 * references.
 */
package com.tencent.tcmediax.tceffectplayer.codec;

import android.view.Surface;

import com.tencent.tcmediax.utils.Log;

/**
 * Wrapper of the video and audio player.
 */
public class LoopPlayer {
    public AudioPlayer audioPlayer;
    public McDecoder videoDecoder;
    public DecoderListener listener;
    public Surface surface;
    /**
     * Last value given to setLoopCount; zero or less means endless on the decoder side, which
     * turns it into MAX_VALUE - 1 plays.
     */
    public int loopCount;
    /**
     * Set true on the first frame and false on stop, release or error; loop and size events leave
     * it unchanged.
     */
    public boolean videoPlaying;
    public boolean looping;

    {
        // Runs on every construction, before any constructor body, and logs the identity string
        // that toString builds.
        Log.i("TCEffect.MCPlayer", "create instance " + this);
    }

    @Override
    public String toString() {
        // The hex identity hash tells instances apart in the shared log tag.
        return "MediaCodecPlayer{" + Integer.toHexString(this.hashCode()) + "}";
    }

    /**
     * Every callback relays only when listener is non-null, so events that arrive before an owner
     * is set are dropped.
     */
    public final DecoderListener forwarder = new DecoderListener() {
        @Override
        public void onStopped() {
            videoPlaying = false;
            // The field is read once into a local, so if listener is cleared between the null
            // check and the call, no null call can follow.
            DecoderListener target = listener;
            if (target != null) {
                target.onStopped();
            }
        }

        @Override
        public void onLooped() {
            DecoderListener target = listener;
            if (target != null) {
                target.onLooped();
            }
        }

        @Override
        public void onReleased() {
            videoPlaying = false;
            DecoderListener target = listener;
            if (target != null) {
                target.onReleased();
            }
        }

        @Override
        public void onFirstFrame() {
            videoPlaying = true;
            DecoderListener target = listener;
            if (target != null) {
                target.onFirstFrame();
            }
        }

        @Override
        public void onError(int error, String msg) {
            videoPlaying = false;
            DecoderListener target = listener;
            if (target != null) {
                target.onError(error, msg);
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {
            DecoderListener target = listener;
            if (target != null) {
                target.onSizeChanged(width, height);
            }
        }
    };

    /**
     * The decoder's listener is cleared first, so its later stop and release callbacks never reach
     * this object. A decoder that is still running gets restartPending, so releasing its codec
     * also quits its decode thread. An idle decoder has its thread shut down directly.
     */
    public void stop() {
        Log.i("TCEffect.MCPlayer", this + " stop");
        if (videoDecoder != null) {
            Log.i("TCEffect.MCPlayer", this + " stop videoDecoder");
            videoDecoder.listener = null;
            videoDecoder.stop();
            McDecoderImpl decoder = (McDecoderImpl) videoDecoder;
            if (decoder.running) {
                decoder.restartPending = true;
                decoder.stop();
            } else {
                decoder.shutdown();
            }
            videoDecoder = null;
        }
        if (audioPlayer != null) {
            Log.i("TCEffect.MCPlayer", this + " stop audioPlayer");
            audioPlayer.paused = true;
            // A started audio player is only flagged to stop, for it to notice on its own; one
            // that never started is stopped directly.
            if (audioPlayer.started) {
                audioPlayer.stopRequested = true;
                audioPlayer.paused = true;
            } else {
                audioPlayer.stop();
            }
            audioPlayer = null;
        }
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        if (videoDecoder != null) {
            videoDecoder.setLoopCount(loopCount);
        }
        if (audioPlayer != null) {
            audioPlayer.setLoopCount(loopCount);
        }
    }

    /**
     * McDecoderImpl reads surface only in prepare, when it configures the codec, so a new surface
     * takes effect at the next start.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (videoDecoder != null) {
            videoDecoder.surface = surface;
        }
    }

    /**
     * Only the audio side takes this flag; video repeats are governed by the loop count alone.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (audioPlayer != null) {
            audioPlayer.looping = looping;
        }
    }
}
