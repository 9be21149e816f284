/*
 * Chooses and shows the room background among three stacked views: a network image, an SVGA
 * animation and a looping MP4 video. It watches two inputs: the theme config from the theme view
 * model and the mic-seat template from the seat view model. A wedding template always wins. The
 * video-room mic mode or template shows a fixed image. Otherwise the stored theme picks the
 * default, static or dynamic background. The bgRequest counter goes up each time the background is
 * replaced, so a late SVGA parse callback from an older request is dropped. onCreate registers the
 * observers before loading the theme, and onNewIntent loads it again.
 */
package com.lanlatix.alrivio.room.theme

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.util.Patterns
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.effect.video.WPVideoView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.CurrentRoom
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.theme.data.DisplayThemeType
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.manager.themeManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import app.log2.Logger2 as Logger
import com.lanlatix.alrivio.module.theme.ThemeModule as ThemeManager
import common.LazyFactory
import roomtheme.ThemeConfig
import imageoptions.ImageDisplayOptions
import imagecache.ImageCacheSettings
import java.net.URL

class ThemeComp(
    lifecycleOwner: LifecycleOwner,
    private val roomBg: NetworkImageView,
    private val roomSvgaBg: SVGAImageView,
    private var roomVideoBg: WPVideoView
) : ViewComponent(lifecycleOwner) {

    /**
     * Last theme config received. It is kept even while the wedding or video-room image is shown,
     * so applyTheme can use it when the template changes back.
     */
    private var currentTheme: ThemeConfig? = null

    /**
     * Generation counter. An SVGA load captures ++bgRequest, and resetVideoBg and the MP4 branch
     * also bump it. Example: a load takes 3, then showWeddingBg bumps it to 4, so the late
     * onComplete sees 3 != 4 and does nothing.
     */
    private var bgRequest = 0

    /**
     * Created on first access, and checkNotNull throws if activity is null at that moment. Callers
     * still use ?. on the result.
     */
    private val themeViewModel by LazyFactory.create {
        ThemeManager.getThemeViewModel(checkNotNull(activity))
    }

    private val attrViewModel by viewModels<RoomAttrViewModel>(
        factoryProducer = {
            RoomViewModelFactory()
        }
    )

    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = {
            viewModelStoreOwner
        },
        factoryProducer = {
            RoomViewModelFactory()
        }
    )

    /**
     * Also true when the template has no value yet, so a null template is treated like a normal
     * room.
     */
    private val isNotWeddingRoom: Boolean
        get() = roomSeatViewModel.micSeatsTemplate.value != MicSeatsTemplate.WeddingRoom

    /**
     * Any template other than WeddingRoom or VideoRoom, null included, falls back to the stored
     * theme.
     */
    private fun applyTemplate(template: MicSeatsTemplate?) {
        when (template) {
            MicSeatsTemplate.WeddingRoom -> {
                showWeddingBg()
            }
            MicSeatsTemplate.VideoRoom -> {
                showVideoRoomBg()
            }
            else -> {
                applyTheme()
            }
        }
    }

    /**
     * Runs on create and on every new intent, each time passing the joined room info to
     * themeManager.
     */
    private fun loadTheme() {
        themeManager.onEnterRoom(attrViewModel.getJoinedRoomInfo())
        val currentUid = ProfileManager.getMyUid()
        // Only the room owner prefetches the theme list
        if (CurrentRoom.ownerUid() == currentUid) {
            themeViewModel?.prefetchTheme(ThemePreFetchType.FIRST_PAGE)
        }
    }

    private fun observeViewModels() {
        themeViewModel?.themeResources?.observe(lifecycleOwner) {
            currentTheme = it
            // A wedding-room template overrides any theme: a new theme config is stored but the
            // wedding background stays shown.
            if (!isNotWeddingRoom) {
                showWeddingBg()
                return@observe
            }
            // Only the first element of the mic modes is checked. A null result falls through to
            // applyTheme.
            val roomMicModes = roomSeatViewModel.getRoomMicModes()
            if (roomMicModes?.first == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                showVideoRoomBg()
            } else {
                applyTheme()
            }
        }
        roomSeatViewModel.micSeatsTemplate.observe(lifecycleOwner) {
            applyTemplate(it)
        }
    }

    private fun showDefaultBg() {
        roomSvgaBg.visibility = View.GONE
        resetVideoBg()
        roomBg.apply {
            // A cancelled fade from startVideoBg can still run its end callback, which hides the
            // view. Visibility and alpha are set after the cancel so the image stays shown.
            animate()?.cancel()
            visibility = View.VISIBLE
            alpha = 1f
            hierarchy?.setActualImageScaleType(ImageDisplayOptions.ScaleType2.ROOM_BACKGROUND)
            setActualImageResource(R.drawable.room_default_bg)
            // Clears the solid color that showWeddingBg sets behind the image.
            background = null
        }
    }

    private fun showDynamicTheme(config: ThemeConfig) {
        val url = config.url
        // A missing or malformed url gives the default image for both SVGA and MP4 themes.
        if (url.isNullOrEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            showDefaultBg()
            return
        }
        when (config.resourceType) {
            DynamicThemeResourceType.SVGA -> {
                val URL = URL(url)
                // Captures this load's generation so its callbacks can tell whether another
                // background replaced it in the meantime.
                val request = ++bgRequest
                parser.decodeFromURL(
                    URL,
                    object : SVGAParser.ParseCompletion {
                        override fun onError() {
                            // Both callbacks do nothing if the activity is finishing, or if
                            // bgRequest moved on since this parse started.
                            if (ActivityUtils.isFinishingOrDestroyed(activity)) return
                            if (request != bgRequest) return
                            showDefaultBg()
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (ActivityUtils.isFinishingOrDestroyed(activity)) return
                            if (request != bgRequest) return
                            roomBg.visibility = View.GONE
                            // resetVideoBg bumps the counter again, but only after the check
                            // above, so this callback is not affected.
                            resetVideoBg()
                            roomSvgaBg.visibility = View.VISIBLE
                            val drawable = SVGADrawable(videoItem)
                            roomSvgaBg.loops = -1
                            roomSvgaBg.setImageDrawable(drawable)
                            roomSvgaBg.startAnimation()
                        }
                    })
            }
            DynamicThemeResourceType.MP4 -> {
                // The video plays from localPath. The url was only checked above, and an empty
                // local path falls back to the default image.
                val mp4Url = config.localPath
                if (mp4Url.isNullOrEmpty()) {
                    showDefaultBg()
                    return
                }
                // Invalidates any pending SVGA parse. resetVideoBg is not called here, so roomBg
                // stays visible as a placeholder until the prepared callback fades it.
                bgRequest++
                roomSvgaBg.stopAnimation()
                roomSvgaBg.visibility = View.GONE
                // Listeners are set before setVideoPath so the prepare and error callbacks are in
                // place when loading starts. If looping or start throws, the default image is
                // shown instead.
                roomVideoBg.setOnPreparedListener {
                    if (ActivityUtils.isFinishingOrDestroyed(activity)) return@setOnPreparedListener
                    startVideoBg(roomBg, roomVideoBg)
                    try {
                        it.isLooping = true
                        it.start()
                    } catch (e: Exception) {
                        showDefaultBg()
                        Logger.d(TAG, "play mp4 dynamic Exception:${e}")
                    }
                }
                // On a playback error the default image is shown, which also clears these
                // listeners through resetVideoBg.
                roomVideoBg.setOnErrorListener { mp, what, extra ->
                    Logger.d(TAG, "play mp4 dynamic bg error:${what},${extra}")
                    if (ActivityUtils.isFinishingOrDestroyed(activity)) return@setOnErrorListener false
                    showDefaultBg()
                    return@setOnErrorListener false
                }
                roomVideoBg.setVideoPath(mp4Url)
                roomVideoBg.visibility = View.VISIBLE
            }
            else -> showDefaultBg()
        }
    }

    /**
     * Same sequence as showDefaultBg, but it loads the theme's static URL instead of a bundled
     * drawable.
     */
    private fun showStaticTheme(url: String?) {
        roomSvgaBg.visibility = View.GONE
        resetVideoBg()
        roomBg.apply {
            animate()?.cancel()
            visibility = View.VISIBLE
            alpha = 1f
            hierarchy?.setActualImageScaleType(ImageDisplayOptions.ScaleType2.ROOM_BACKGROUND)
            setImageUrl(url)
        }
    }

    /**
     * A null config or an unknown display type shows the default image.
     */
    private fun applyTheme() {
        val config = currentTheme
        when {
            config == null -> showDefaultBg()
            config.displayType == DisplayThemeType.Static -> showStaticTheme(config.staticUrl)
            config.displayType == DisplayThemeType.Dynamic -> showDynamicTheme(config)
            else -> showDefaultBg()
        }
    }

    /**
     * Same as showDefaultBg, except it uses the bundled video-room image.
     */
    private fun showVideoRoomBg() {
        roomSvgaBg.visibility = View.GONE
        resetVideoBg()
        roomBg.apply {
            animate()?.cancel()
            visibility = View.VISIBLE
            alpha = 1f
            hierarchy?.setActualImageScaleType(ImageDisplayOptions.ScaleType2.ROOM_BACKGROUND)
            setActualImageResource(R.drawable.room_video_bg_ic)
            background = null
        }
    }

    // Fades the placeholder image out once the video is ready to play
    private fun startVideoBg(imageView: NetworkImageView, videoView: WPVideoView) {
        imageView.animate().cancel()
        imageView.visibility = View.VISIBLE
        // After a 200 ms delay the image fades to alpha 0. The end callback hides it and restores
        // alpha 1, so a later show starts fully opaque.
        imageView.animate().setStartDelay(200).alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                imageView.visibility = View.GONE
                imageView.alpha = 1f
            }
        })
        // The video view is made visible right away, and the fading image sits over it until the
        // fade ends.
        videoView.visibility = View.VISIBLE
    }

    /**
     * Uses the wedding scale type, with a solid color behind the image instead of a cleared
     * background.
     */
    private fun showWeddingBg() {
        roomSvgaBg.visibility = View.GONE
        resetVideoBg()
        roomBg.apply {
            animate()?.cancel()
            visibility = View.VISIBLE
            alpha = 1f
            hierarchy?.setActualImageScaleType(ImageDisplayOptions.ScaleType2.WEDDING_BACKGROUND)
            setActualImageResource(R.drawable.room_wedding_bg)
            setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF5F48B8))
        }
    }

    /**
     * Every non-video path calls this. It bumps the counter and removes the listeners so a late
     * prepare cannot fade out the image, then clears the video source and hides the view.
     */
    private fun resetVideoBg() {
        bgRequest++
        roomVideoBg.setOnPreparedListener(null)
        roomVideoBg.setOnErrorListener(null)
        roomVideoBg.setVideoURI(null)
        roomVideoBg.visibility = View.GONE
    }

    companion object {
        private const val TAG = "tag_room_theme"
    }

    /**
     * Observers are registered before loadTheme, so theme data produced while loading reaches
     * them.
     */
    override fun onCreate() {
        super.onCreate()
        // Applies the global memory-cache setting to the background image view before any image is
        // loaded.
        roomBg.setDisableMemoryCache(ImageCacheSettings.instance.isMemoryCacheDisabled())
        observeViewModels()
        loadTheme()
    }

    /**
     * A new intent reruns loadTheme: it notifies themeManager again, and the owner prefetches
     * again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadTheme()
    }
}
