/*
 * Drives a Media3 ExoPlayer shown in a PlayerView and ties its life to a Lifecycle. The Builder
 * gathers the media URL and playback options, build() copies them into a new controller, and
 * bindLifecycle registers that controller as an observer. On API 24 and up, a player is built on
 * start and released on stop; below 24, this happens on resume and pause instead. attachPlayer
 * builds a fresh player from the stored settings each time, and releasePlayer releases it and
 * clears the field.
 */
package app.video

import android.os.Build
import android.view.View
import androidx.annotation.OptIn
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import java.lang.ref.WeakReference

@UnstableApi
class VideoPlayerController : DefaultLifecycleObserver {

    companion object {}

    /**
     * Held weakly so the controller does not keep the view alive. Once the view is collected,
     * attachPlayer does nothing.
     */
    private var targetViewRef = WeakReference<View>(null)
    val targetView: View? get() = targetViewRef.get()

    /**
     * Receives each new player after prepare() but before it is stored in player.
     */
    private var onPlayerCreated: ((Player) -> Unit)? = null

    private var mediaUrl: String? = null

    /**
     * Null keeps the player's own default scaling mode.
     */
    private var scalingMode: Int? = null
    private var  repeatMode: Int = Player.REPEAT_MODE_OFF
    private var playWhenReady: Boolean = true
    private var onPlayingChanged: ((Boolean) -> Unit)? = null

    private var player: ExoPlayer? = null

    private  var cache: Cache? = null

    class Builder(private val targetView: View, private val onPlayerCreated: ((Player) -> Unit)? = null) {

        fun build() = VideoPlayerController().also {
            it.targetViewRef = WeakReference(targetView)
            it.onPlayerCreated = onPlayerCreated
            it.mediaUrl = mediaUrl
            it.scalingMode = scalingMode
            it.repeatMode = repeatMode
            it.playWhenReady = playWhenReady
            it.onPlayingChanged = onPlayingChanged
        }

        private var mediaUrl: String? = null
        fun setMediaUrl(uri: String) =
            apply { mediaUrl = uri }

        private var scalingMode: Int? = null
        fun setScalingMode(scalingMode: Int) = apply { this.scalingMode = scalingMode }

        private var repeatMode = Player.REPEAT_MODE_OFF
        fun setRepeatMode(repeatMode: Int) = apply {this.repeatMode = repeatMode}

        private var playWhenReady = true
        fun setPlayWhenReady(playWhenReady: Boolean) = apply {this.playWhenReady = playWhenReady}

        private var onPlayingChanged: ((Boolean) -> Unit)? = null
        fun setOnPlayingChanged(listener: ((Boolean) -> Unit)?) = apply { onPlayingChanged = listener }
    }

    /**
     * Lifecycle brings a new observer up to the current state, so binding while already resumed
     * runs onStart and onResume at once.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (Build.VERSION.SDK_INT >= 24) attachPlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // On API 24 and up, onStart has normally attached already. The null check retries only
        // when that attach built no player.
        if (Build.VERSION.SDK_INT < 24 || player == null) {
            attachPlayer()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (Build.VERSION.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (Build.VERSION.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    /**
     * Nulls both fields, so a second call does nothing and the next attach starts fresh.
     */
    private fun releasePlayer() {
        cache?.release()
        cache=null

        player?.release()
        player= null
    }

    @OptIn(UnstableApi::class)
    fun attachPlayer() {
        // Without a live PlayerView no player is built, and the player field keeps its previous
        // value.
        val playerView = targetView as? PlayerView ?: run {
            return
        }

        val player = ExoPlayer.Builder(
            playerView.context, DefaultRenderersFactory(playerView.context)
                .setEnableDecoderFallback(true)
        ).build()

        playerView.player = player

        mediaUrl?.let {
            player.setMediaItem(MediaItem.fromUri(it))
        }

        scalingMode?.let {
            player.videoScalingMode = it
        }

        // Set before prepare(), so when true, playback begins by itself once the media is ready.
        player.playWhenReady = playWhenReady
        player.apply {
            repeatMode = this@VideoPlayerController.repeatMode
            addListener(object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                }

                // playbackState here is read from the ExoPlayer that apply receives. In any state
                // but buffering the callback gets true, even when a ready player is paused.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // only a buffering player reports its real playing state
                    if (playbackState == Player.STATE_BUFFERING) onPlayingChanged?.invoke(isPlaying)
                    else onPlayingChanged?.invoke(true)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_BUFFERING) onPlayingChanged?.invoke(player.isPlaying)
                    else onPlayingChanged?.invoke(true)
                }
            })
        }

        player.prepare()

        onPlayerCreated?.invoke(player)

        // Stored last so that releasePlayer can find it later.
        this.player = player
    }
}
