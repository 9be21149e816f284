/*
 * Records microphone audio to an MPEG-4/AAC file through one MediaRecorder, tracking its lifecycle
 * in a local state field. setOutputPath and setMaxDuration only store values, and start applies
 * them by resetting and reconfiguring the recorder. start then prepares and starts the recorder
 * and begins periodic progress updates on the handler. An explicit stop, the max-duration info
 * event and the error listener all end in the same stop path, which records the elapsed time and
 * notifies the callbacks.
 */
package com.lanlatix.frame.audio.recorder

import android.media.MediaRecorder
import android.os.Handler
import android.os.SystemClock
import android.util.Log

class InnerMediaRecorder {

    private val tag = this::class.java.simpleName

    /**
     * Handler() without arguments binds to the Looper of the thread that constructs this object,
     * so progress callbacks run on that thread.
     */
    private val handler = Handler()

    private val progressIntervalMillis = 100

    /**
     * Length of the last recording in milliseconds, measured with elapsedRealtime; it stays -1
     * until the first stop and is set to 0 if recorder.stop throws.
     */
    private var recordedDuration = -1
    private var startTime: Long = 0
    private var maxDuration = 0
    private var progressRunnable: Runnable? = null

    private var progressCallback: ((Int) -> Unit)? = null
    private var maxDurationCallback: (() -> Unit)? = null
    private var startCallback: (() -> Unit)? = null
    private var stopCallback: (() -> Unit)? = null

    private var outputPath: String = ""

    private var recorder = MediaRecorder()
    private var state: RecorderState = RecorderState.UNKNOWN

    enum class RecorderState {
        INITIALIZED,
        RECORDING,
        STOPPED,
        RELEASED,
        UNKNOWN
    }

    init {
        setupRecorder()
    }

    fun getProgressCallback(): ((Int) -> Unit)? {
        return progressCallback
    }

    fun getRecordedDuration(): Int {
        return recordedDuration
    }

    fun setupRecorder() {
        // MediaRecorder requires the audio source before the output format and the encoder after
        // it, so these calls must keep this order.
        recorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            setAudioChannels(1)
            setAudioEncodingBitRate(128000)
            setAudioSamplingRate(44100)

            // An empty path is skipped here; start refuses to run until setOutputPath has stored a
            // non-empty one.
            if (outputPath.isNotEmpty()) {
                setOutputFile(outputPath)
            }
            if (maxDuration > 0) {
                setMaxDuration(maxDuration)
            }

            setOnErrorListener { mr, what, extra ->
                handleError(mr, what, extra)
            }
            setOnInfoListener { mr, what, extra ->
                handleInfo(mr, what, extra)
            }

            state = RecorderState.INITIALIZED
        }
    }

    fun isRecording(): Boolean {
        return state == RecorderState.RECORDING
    }

    fun release() {
        if (state == RecorderState.RECORDING) {
            Log.w(tag, "Recorder is currently recording. Stopping recording before release.")
            stop()
        }
        try {
            recorder.release()
            state = RecorderState.RELEASED
        } catch (e: Exception) {
            Log.e(tag, "release recorder: ${e}")
        }
    }

    fun reset() {
        recorder.apply {
            // Inside apply this reset resolves to MediaRecorder.reset, which clears all
            // configuration, so setupRecorder must apply it again before prepare.
            reset()
            setupRecorder()
        }
    }

    fun setMaxDuration(duration: Int) {
        if (state == RecorderState.RECORDING) {
            Log.e(tag, "Cannot set max duration while recording")
            return
        }
        // Takes effect only at the next start, when reset passes it to
        // MediaRecorder.setMaxDuration; a value of zero or less means no limit is set.
        maxDuration = duration
    }

    fun setProgressCallback(callback: ((Int) -> Unit)?) {
        progressCallback = callback
    }

    fun setMaxDurationCallback(callback: (() -> Unit)?) {
        maxDurationCallback = callback
    }

    fun setStartCallback(callback: (() -> Unit)?) {
        startCallback = callback
    }

    fun setStopCallback(callback: (() -> Unit)?) {
        stopCallback = callback
    }

    fun setOutputPath(path: String) {
        when (state) {
            RecorderState.STOPPED, RecorderState.INITIALIZED -> {
                outputPath = path
            }
            else -> {
                Log.e(tag, "Cannot set file path in current state: $state")
            }
        }
    }

    fun start(): Boolean {
        when (state) {
            RecorderState.INITIALIZED, RecorderState.STOPPED -> { }
            else -> {
                Log.e(tag, "Recorder not in correct state to start recording: $state")
                return false
            }
        }

        if (outputPath.isEmpty()) {
            Log.e(tag, "File path is not set")
            return false
        }

        return try {
            // Rebuilding the recorder here is what applies the latest output path and max duration
            // before prepare.
            reset()
            recorder.prepare()
            recorder.start()

            startTime = SystemClock.elapsedRealtime()

            state = RecorderState.RECORDING
            startCallback?.invoke()

            startProgressUpdates()
            true
        } catch (e: Exception) {
            Log.e(tag, "stop recording: $e")
            false
        }
    }

    fun startProgressUpdates() {
        progressRunnable = object : Runnable {
            override fun run() {
                // progress as a percentage of the max duration
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                // Percentage of maxDuration elapsed: 15000 ms into a 60000 ms limit gives 25. The
                // value is not capped at 100.
                val progress = (elapsedTime.toFloat() / maxDuration * 100).toInt()
                progressCallback?.invoke(progress)
                // Reposts itself every 100 ms until stopProgressUpdates removes it from the
                // handler.
                handler.postDelayed(this, progressIntervalMillis.toLong())
            }
        }
        handler.post(progressRunnable!!)
    }

    fun stopProgressUpdates() {
        progressRunnable?.let {
            handler.removeCallbacks(it)
            progressRunnable = null
        }
    }

    fun stop() {
        if (state != RecorderState.RECORDING) {
            Log.e(tag, "Recorder not recording: cannot stop")
            return
        }

        try {
            // startTime is zero only before the first start, so the duration is computed only once
            // a recording has begun.
            if (startTime > 0) {
                recordedDuration =
                    (SystemClock.elapsedRealtime() - startTime).toInt()
            }
            stopProgressUpdates()
            recorder.stop()
        } catch (e: Exception) {
            Log.e(tag, "stop recording: ${e}")
            recordedDuration = 0
        } finally {
            state = RecorderState.STOPPED
        }
        // The callback runs after recorder.stop(), so the file is finalized when it fires.
        stopCallback?.invoke()
    }

    private fun handleInfo(mr: MediaRecorder, what: Int, extra: Int) {
        // When the max duration is reached, stop runs first so recordedDuration and stopCallback
        // are handled, and only then is the max-duration listener notified.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stop()
            maxDurationCallback?.invoke()
        }
    }

    private fun handleError(mr: MediaRecorder, what: Int, extra: Int) {
        Log.w(tag, "onError -> what:$what")
        if (isRecording()) {
            stop()
        }
    }

}
