/*
 * Decodes the first video track of a file with MediaCodec onto a Surface, paces frames to their
 * timestamps, and repeats for a set number of plays. start2 creates or reuses a HandlerThread and
 * posts prepare, which reads the duration and size, configures the codec, and then posts
 * decodeSafely. All codec work and every release run as messages on that one thread, so they never
 * overlap. Other threads steer the loop through the volatile stopped, paused and pendingSeekUs
 * fields; resume and stop wake a paused loop through pauseLock.
 */
package com.tencent.tcmediax.tceffectplayer.codec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.utils.Log;

import java.nio.ByteBuffer;

/**
 * Video frame decoder, implemented with MediaCodec.
 */
public class McDecoderImpl extends McDecoder {

    /**
     * When true, releaseCodec also queues shutdown, so the decode thread quits after the codec is
     * freed; start2 clears it.
     */
    public boolean restartPending = false;
    /**
     * Reused by every dequeueOutputBuffer call; it is touched only on the decode thread.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Monitor for the pause wait; resume, stop and start2 all clear paused and notify under it.
     */
    public final Object pauseLock = new Object();

    private void runPrepare(FileContainer file) {
        prepare(file);
    }

    @Override
    public void resume() {
        // paused is first checked without the lock, so a call while not paused takes no lock. The
        // flag is then cleared under pauseLock, so the loop's wait cannot miss the wakeup.
        if (paused) {
            synchronized (pauseLock) {
                paused = false;
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * Final teardown, run as a message on the decode thread. It reports onStopped, drops every
     * queued message, and asks the thread to quit. Both fields are nulled, so the next start2
     * builds a fresh thread and later schedule calls do nothing.
     */
    private void releaseResources() {
        DecoderListener listener = this.listener;
        if (listener != null) {
            listener.onStopped();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread decodeThread = this.decodeThread;
        if (decodeThread != null) {
            decodeThread.quitSafely();
        }
        this.handler = null;
        this.decodeThread = null;
    }

    @Override
    public void stop() {
        // stopped is set before the waiter is woken, so a paused loop wakes straight into its stop
        // check and releases the codec.
        stopped = true;
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /**
     * Runs on the decode thread. On failure it reports -10001 for extractor or track problems,
     * -10007 for unsupported HEVC, or -10002 for codec setup. It then schedules release of
     * whatever it created, which ends with running cleared and onReleased fired.
     */
    public final void prepare(FileContainer file) {
        MediaExtractor extractor = null;
        MediaCodec decoder = null;
        MediaFormat format;
        try {
            extractor = MediaUtil.createExtractor(file);

            // Duration is the longest track duration, rounded up to milliseconds.
            long duration = 0;
            if (extractor != null) {
                long maxDurationUs = 0;
                int trackCount = extractor.getTrackCount();
                for (int track = 0; track < trackCount; track++) {
                    MediaFormat trackFormat = extractor.getTrackFormat(track);
                    long trackDurationUs = 0;
                    try {
                        // A track without a duration key counts as 0 instead of failing prepare.
                        trackDurationUs = trackFormat.getLong(MediaFormat.KEY_DURATION);
                    } catch (Exception ignored) {
                    }
                    maxDurationUs = Math.max(maxDurationUs, trackDurationUs);
                }
                // For example, 1,000,500 us becomes 1001 ms; if no track gives a positive
                // duration, the result is 0.
                duration = maxDurationUs > 0 ? (long) Math.ceil(maxDurationUs / 1000.0) : maxDurationUs;
            }
            durationMs = duration;

            int index = -1;
            int trackCount = extractor.getTrackCount();
            // Only the first track whose MIME starts with video/ is selected; all other tracks are
            // left unread.
            for (int track = 0; track < trackCount; track++) {
                MediaFormat trackFormat = extractor.getTrackFormat(track);
                String trackMime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (trackMime != null && trackMime.startsWith("video/")) {
                    Log.i("TCEffect.MediaUtil", "Extractor selected track " + track + " (" + trackMime + "): " + trackFormat);
                    index = track;
                    break;
                }
            }
            if (index < 0) {
                reportError(-10001, "MediaExtractor No video track found");
                scheduleCodecRelease(null, extractor);
                return;
            }
            extractor.selectTrack(index);

            format = extractor.getTrackFormat(index);
            String mime = format.getString(MediaFormat.KEY_MIME);

            // HEVC support is checked before a codec is created, so this case gets its own code,
            // -10007.
            if (mime != null && mime.contains("hevc")
                    && !MediaUtil.isTypeSupported(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                reportError(-10007, "sdk:" + Build.VERSION.SDK_INT + ",support hevc:" + MediaUtil.isTypeSupported(MediaFormat.MIMETYPE_VIDEO_HEVC));
                scheduleCodecRelease(null, extractor);
                return;
            }

            // If the width or height key is missing, the previous value is kept, and the listener
            // is sent whatever size is current.
            int videoWidth = width;
            try {
                videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            } catch (Exception ignored) {
            }
            width = videoWidth;
            int videoHeight = height;
            try {
                videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
            } catch (Exception ignored) {
            }
            height = videoHeight;

            DecoderListener listener = this.listener;
            if (listener != null) {
                listener.onSizeChanged(width, height);
            }
        } catch (Throwable e) {
            Log.e("TCEffect.MC.HardDec", "MediaExtractor exception e=" + e);
            reportError(-10001, "e=" + e);
            // decoder is still null in this block, so only the extractor, if created, is released.
            scheduleCodecRelease(decoder, extractor);
            return;
        }

        try {
            String mime = format.getString(MediaFormat.KEY_MIME);
            Log.i("TCEffect.MC.HardDec", "MediaExtractor Video mime :" + mime);
            decoder = MediaCodec.createDecoderByType(mime);

            // The surface is read only here, at configure time, so frames go to the surface that
            // was set before this start.
            decoder.configure(format, surface, null, 0);
            decoder.start();
            Handler handler = this.handler;
            if (handler == null) {
                return;
            }

            MediaCodec finalDecoder = decoder;
            MediaExtractor finalExtractor = extractor;

            // Decoding is posted as its own message after prepare returns; it then holds the
            // thread until the loop exits, and later messages such as a release wait behind it.
            handler.post(() -> decodeSafely(finalExtractor, finalDecoder));
        } catch (Throwable e) {
            Log.e("TCEffect.MC.HardDec", "MediaCodec configure exception e=" + e);
            reportError(-10002, "e=" + e);
            scheduleCodecRelease(decoder, extractor);
        }
    }

    @Override
    public int start2(FileContainer file) {
        try {
            // A live thread from an earlier run is reused; one that quit after shutdown is
            // replaced together with its handler.
            if (decodeThread == null || !decodeThread.isAlive()) {
                decodeThread = new HandlerThread("tceffect_anim_video_decode_thread");
                decodeThread.start();
                handler = new Handler(decodeThread.getLooper());
            }
        } catch (OutOfMemoryError e) {
            Log.e("TCEffect.MC.Dec", e.toString());
            reportError(-10003, "create hard decoder thread failed");
            DecoderListener listener = this.listener;
            if (listener != null) {
                listener.onReleased();
            }
            return -10003;
        }

        // The flags are reset before prepare is posted, so the new run does not see a stop or
        // pause left from the last one. paused is cleared under the lock to wake any waiter.
        stopped = false;
        restartPending = false;
        running = true;
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }

        // Returns 0 as soon as prepare is queued; any later failure arrives only through
        // listener.onError.
        handler.post(() -> runPrepare(file));
        return 0;
    }

    /**
     * Feeds the extractor's samples to the decoder and renders its output until playback ends.
     */
    public final void decodeLoop(MediaExtractor extractor, MediaCodec decoder) {
        boolean inputDone = false;
        boolean outputDone = false;

        // Get the decoder's input buffers.
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        int frameCount = 0;
        boolean looped = false;

        // Each pass checks stop and pause, then does at most one input step and one output step;
        // each step waits up to 10 ms for a buffer.
        while (!outputDone) {
            if (stopped) {
                Log.i("TCEffect.MC.HardDec", "stop decode");
                clock.reset();
                scheduleCodecRelease(decoder, extractor);
                return;
            }

            // The loop blocks until resume, stop or start2 clears paused. The clock is reset after
            // waking, as it is after a seek or a loop.
            if (paused) {
                Log.i("TCEffect.MC.HardDec", "pause decode");
                synchronized (pauseLock) {
                    try {
                        while (paused) {
                            pauseLock.wait();
                        }
                    } catch (InterruptedException interruptedException) {
                        Log.i("TCEffect.MC.HardDec", "pause decode with exception:" + interruptedException);
                    }
                }
                clock.reset();
                Log.i("TCEffect.MC.HardDec", "resume decode");
            }

            // Feed more data to the decoder
            if (!inputDone) {
                // A pending seek is applied only while input remains. It jumps to the sync frame
                // at or before the target and flushes the codec, and seekBaseUs hides the earlier
                // frames. For example, a seek to 2,000,000 us with a sync frame at 1,500,000 us
                // decodes from 1.5 s but renders from 2 s.
                if (pendingSeekUs >= 0) {
                    Log.i("TCEffect.MC.HardDec", "seek to pendingSeekPosUSec : " + pendingSeekUs);
                    clock.reset();
                    extractor.seekTo(pendingSeekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    decoder.flush();
                    seekBaseUs = pendingSeekUs;
                    pendingSeekUs = -1;
                }
                // Returns the index of the input buffer of the decoder, or -1 if there is no available buffer.
                int decoderInputIndex = decoder.dequeueInputBuffer(10000L);
                if (decoderInputIndex >= 0) {
                    // Read a packet of encoded data into the decoder input buffer.
                    // Returns the actual number of bytes read, or -1 to indicate the end of the stream
                    int size = extractor.readSampleData(decoderInputBuffers[decoderInputIndex], 0);
                    if (size < 0) {
                        // Pass the end-of-stream flag on to the decoder; it comes back from
                        // dequeueOutputBuffer.
                        decoder.queueInputBuffer(decoderInputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        Log.d("TCEffect.MC.HardDec", "decode EOS");
                        inputDone = true;
                    } else {
                        // The extractor's sample time becomes the buffer's presentation time,
                        // which the output side uses for pacing.
                        decoder.queueInputBuffer(decoderInputIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                } else {
                    Log.d("TCEffect.MC.HardDec", "input buffer not available");
                }
            }

            if (!outputDone) {
                // Returns the index of decoder output buffer, or INFO_TRY_AGAIN_LATER if there is no available buffer.
                int decoderOutputIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000L);
                // The info codes are only logged, because output goes to the surface and no buffer
                // array or format is read here. Any other negative code throws, and decodeSafely
                // reports it as -10002.
                if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.d("TCEffect.MC.HardDec", "no output from decoder available");
                } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d("TCEffect.MC.HardDec", "decoder output buffers changed");
                } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.i("TCEffect.MC.HardDec", "decoder output format changed:" + decoder.getOutputFormat());
                } else if (decoderOutputIndex < 0) {
                    throw new RuntimeException("unexpected result from decoder.dequeueOutputBuffer:" + decoderOutputIndex);
                } else {
                    // End of stream: count down the remaining loops.
                    int loop = 0;
                    // For example, with playLoopCount 3, the first end of stream leaves 2 and
                    // loops, the second leaves 1 and loops, and the third leaves 0 and ends
                    // output.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        playLoopCount--;
                        loop = playLoopCount;
                        outputDone = (loop <= 0);
                        Log.d("TCEffect.MC.HardDec", "playLoopCount:" + playLoopCount + ", loop:" + loop + ", outputDone:" + outputDone);
                    }
                    // Frames before seekBaseUs are decoded but not shown, and the end-of-stream
                    // buffer of the final play is not rendered either.
                    boolean doRender = !outputDone && bufferInfo.presentationTimeUs >= seekBaseUs;
                    if (doRender && bufferInfo.presentationTimeUs >= seekBaseUs) {
                        // Pace rendering to the presentation timestamps.
                        long presentationTimeUs = bufferInfo.presentationTimeUs;
                        long lastWallTimeUs = clock.lastWallTimeUs;
                        // The first rendered frame after a clock reset only anchors wall time to
                        // its timestamp and shows at once; later frames wait for anchor plus
                        // timestamp difference.
                        if (lastWallTimeUs == 0L) {
                            clock.lastWallTimeUs = System.nanoTime() / 1000L;
                            clock.lastPtsUs = presentationTimeUs;
                        } else {
                            // After a pts reset, the previous timestamp is taken as 33,333 us
                            // before this frame, so the frame waits that long after the wall
                            // anchor.
                            if (clock.ptsReset) {
                                clock.lastPtsUs = presentationTimeUs - 33333L;
                                clock.ptsReset = false;
                            }
                            long frameDeltaUs = presentationTimeUs - clock.lastPtsUs;
                            // A backward timestamp renders without waiting; a gap over 10 s is
                            // paced as 5 s, so a jump of 12,000,000 us waits 5,000,000 us.
                            if (frameDeltaUs < 0L) {
                                frameDeltaUs = 0L;
                            } else if (frameDeltaUs > 10000000L) {
                                // Cap large timestamp gaps.
                                frameDeltaUs = 5000000L;
                            }
                            long targetUs = lastWallTimeUs + frameDeltaUs;
                            // Sleeps in slices of at most 0.5 s until within 100 us of the target.
                            // For example, 33,333 us sleeps 33 ms plus 333,000 ns. An interrupt is
                            // logged and the wait goes on.
                            for (long nowUs = System.nanoTime() / 1000L; nowUs < targetUs - 100L; nowUs = System.nanoTime() / 1000L) {
                                long sleepUs = targetUs - nowUs;
                                if (sleepUs > 500000L) {
                                    sleepUs = 500000L;
                                }
                                try {
                                    Thread.sleep(sleepUs / 1000L, (int) (sleepUs % 1000L) * 1000);
                                } catch (InterruptedException e) {
                                    Log.e("TCEffect.SpeedControl", "e=" + e);
                                }
                            }
                            // Both anchors move by the frame delta, not to the current time, so a
                            // late frame shortens the next wait and playback catches up with the
                            // timeline.
                            clock.lastWallTimeUs += frameDeltaUs;
                            clock.lastPtsUs += frameDeltaUs;
                        }
                    }
                    // With doRender false the buffer is dropped; with true it is sent to the
                    // configured surface.
                    decoder.releaseOutputBuffer(decoderOutputIndex, doRender); // Render frames to the screen
                    // onFirstFrame fires once per start: frameCount goes back to 0 on each loop,
                    // but looped stays true.
                    if (frameCount == 0 && !looped) {
                        DecoderListener listener = this.listener;
                        if (listener != null) {
                            listener.onFirstFrame();
                        }
                    }
                    frameCount++;
                    // loop is positive only on an end-of-stream buffer with plays left. The
                    // extractor rewinds, the codec is flushed, and input restarts; seekBaseUs 0
                    // lets every frame of the new pass render.
                    if (loop > 0) {
                        // When this notification is received, we will seek back to the beginning.
                        Log.d("TCEffect.MC.HardDec", "Reached EOD, looping");
                        DecoderListener listener = this.listener;
                        if (listener != null) {
                            listener.onLooped();
                        }
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        decoder.flush();
                        clock.reset();
                        seekBaseUs = 0;
                        inputDone = false;
                        frameCount = 0;
                        looped = true;
                    }
                    // After the final play, release is queued; the while loop then exits because
                    // outputDone is true.
                    if (outputDone) {
                        scheduleCodecRelease(decoder, extractor);
                    }
                }
            }
        }
    }

    /**
     * Any throwable from the loop, including an unexpected output index, is reported as -10002,
     * and then the codec and extractor are released.
     */
    private void decodeSafely(MediaExtractor extractor, MediaCodec decoder) {
        try {
            decodeLoop(extractor, decoder);
        } catch (Throwable e) {
            Log.e("TCEffect.MC.HardDec", "MediaCodec exception e=" + e);
            reportError(-10002, "e=" + e);
            scheduleCodecRelease(decoder, extractor);
        }
    }

    /**
     * Runs as a message on the decode thread. Errors while stopping or releasing are only logged,
     * and running is cleared and onReleased fired either way. If restartPending is set, shutdown
     * is queued next, so the thread quits after this release.
     */
    private void releaseCodec(MediaCodec decoder, MediaExtractor extractor) {
        try {
            Log.i("TCEffect.MC.HardDec", "release");
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }
            if (extractor != null) {
                extractor.release();
            }
            clock.reset();
        } catch (Throwable e) {
            Log.e("TCEffect.MC.HardDec", "release e=" + e);
        }

        running = false;
        DecoderListener listener = this.listener;
        if (listener != null) {
            listener.onReleased();
        }

        if (restartPending) {
            shutdown();
        }
    }

    /**
     * Queues releaseResources behind any message already posted, such as a pending codec release;
     * it does nothing once the handler is gone.
     */
    public final void shutdown() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(this::releaseResources);
    }

    /**
     * Release is routed through the decode thread, so it runs only after the decode loop has
     * returned; with no handler it does nothing.
     */
    public final void scheduleCodecRelease(MediaCodec decoder, MediaExtractor extractor) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(() -> releaseCodec(decoder, extractor));
    }
}
