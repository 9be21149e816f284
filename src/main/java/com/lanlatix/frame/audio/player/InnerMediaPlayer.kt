/*
 * Wraps one MediaPlayer and mirrors its lifecycle in a local state field, checking that state
 * before each call so out-of-order requests are logged and ignored rather than reaching the
 * player. setDataSource stores a path, and prepareDataSource resets the player, loads the path and
 * prepares it synchronously. start, stop and release then move the state forward and fire the
 * registered callbacks. The completion and error listeners, installed after preparing, also update
 * the state from the player's side.
 */
package com.lanlatix.frame.audio.player

import android.media.MediaPlayer
import android.util.Log

class InnerMediaPlayer {

    private val tag = this::class.java.simpleName

    private val player = MediaPlayer()

    private var onStartCallback: (() -> Unit)? = null
    private var onStopCallback: (() -> Unit)? = null
    private var onCompletionCallback: (() -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null

    private var dataSource: String? = null
    /**
     * Stays IDLE after construction because the init block returns early while no path is set;
     * only setDataSource can move it on.
     */
    private var state: PlayerState = PlayerState.IDLE

    enum class PlayerState {
        IDLE,
        INITIALIZED,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED,
        RELEASE,
        ERROR
    }

    init {
        prepareDataSource()
    }

    fun setOnCompletionCallback(callback: (() -> Unit)?) {
        onCompletionCallback = callback
    }

    fun setOnStartCallback(callback: (() -> Unit)?) {
        onStartCallback = callback
    }

    fun setOnStopCallback(callback: (() -> Unit)?) {
        onStopCallback = callback
    }

    /**
     * Returns the player's duration only in states reached after a successful prepare, and -1
     * otherwise, for example while IDLE or after release.
     */
    fun getDuration(): Int {
        return when (state) {
            PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.COMPLETED -> player.duration
            else -> {
                Log.e(tag, "Player not in correct state to get duration: $state")
                -1
            }
        }
    }

    fun prepareDataSource() {
        val dataSource = dataSource ?: return
        try {
            // reset returns the player to its idle state, so a new path can be loaded even after a
            // previous one was prepared or stopped.
            player.reset()
            player.setDataSource(dataSource)
            player.prepare()
            state = PlayerState.PREPARED
            player.setOnCompletionListener { this.handleCompletion(it) }
            player.setOnErrorListener { mp, what, extra -> handleError(mp, what, extra) }
        } catch (e: Exception) {
            Log.e(tag, "Error setting data source", e)
            state = PlayerState.ERROR
        }
    }

    private fun handleCompletion(player: MediaPlayer) {
        state = PlayerState.COMPLETED
        onCompletionCallback?.invoke()
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so it does not also call the
     * completion listener.
     */
    private fun handleError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        state = PlayerState.ERROR
        onErrorCallback?.invoke()
        return true
    }

    fun isPlaying(): Boolean {
        return state == PlayerState.STARTED
    }

    fun release() {
        if (state == PlayerState.STARTED || state == PlayerState.PAUSED) {
            stop()
        }
        player.release()
        state = PlayerState.RELEASE
    }

    /**
     * A null path leaves dataSource null, so prepareDataSource returns at once and the state is
     * unchanged. This is also the only way out of STOPPED, because start does not accept STOPPED
     * until the path is prepared again.
     */
    fun setDataSource(path: String?) {
        when (state) {
            PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.STOPPED, PlayerState.PREPARED -> {
                this.dataSource = path
                prepareDataSource()
            }
            else -> {
                Log.e(tag, "Cannot set file path in current state: $state")
            }
        }
    }

    fun start(): Boolean {
        return when (state) {
            PlayerState.PREPARED, PlayerState.PAUSED, PlayerState.COMPLETED -> {
                player.start()
                state = PlayerState.STARTED
                onStartCallback?.invoke()
                true
            }
            else -> {
                Log.e(tag, "Player not in correct state to start playback: $state")
                false
            }
        }
    }

    fun stop() {
        when (state) {
            PlayerState.STARTED, PlayerState.PAUSED, PlayerState.COMPLETED -> {
                player.stop()
                state = PlayerState.STOPPED
                onStopCallback?.invoke()
            }
            else -> {
                Log.e(tag, "Player not playing or paused: cannot stop")
            }
        }
    }
}
