/*
 * Plays an SVGA emotion in an inner SVGAEffectView and, when the event has a non-zero count,
 * follows it with a result. Slot-machine types show the result in a SlotMachineResultView, and
 * other types show an image from a resolved URL. A first SVGA pass runs unless the entity is
 * animated and has a result, and each completed pass calls reportCurrentEmotion before moving on.
 * The result stays for resultDuration through a delayed task that stop cancels; after that,
 * finishEffect completes both callbacks. With loops of zero or less, the result stays up and both
 * callbacks get cancel instead.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.cancelDelayed
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.emotion.data.EmotionType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.opensource.svgaplayer.SVGAImageView
import effectcallback.AnimationCallback
import effectentity.EffectEntity
import emotionproto.EmotionEvent
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import framerange.FrameRange
import svgadata.SvgaEffectData
import viewutil.ViewVisibilityUtils

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectViewUtil {

    private val svgaEffectView: SVGAEffectView by lazy { SVGAEffectView(context) }
    private val slotMachineView: SlotMachineResultView by lazy { SlotMachineResultView(context) }
    /**
     * Holds the latest posted result-ending task so stop can cancel it before it finishes the
     * effect.
     */
    private var delayedTask: Runnable? = null

    /**
     * Set at the start of every play, even to null, so reportCurrentEmotion reads the latest
     * play's entity rather than the one captured by a callback.
     */
    private var currentEntity: SvgaEmotionEntity? = null

    init {
        addView(svgaEffectView, -1, -1)
    }

    override fun addToParent(
        parent: ViewGroup,
        params: ViewGroup.LayoutParams
    ) {
        parent.addView(this, params)
    }

    override val isVisibility: Boolean
        get() = visibility == VISIBLE

    override fun pause() {
        svgaEffectView.pause()
    }

    override fun play(
        entity: EffectEntity<EffectViewUtil>?,
        callback: AnimationCallback?
    ) {
        val data = entity as? SvgaEmotionEntity
        currentEntity = data
        if (data == null) {
            callback?.onError(100)
            return
        }

        // Slot-machine types keep the drawn SVGA frame after stopping, so it stays beneath the
        // result view; other types clear it when stopped.
        if (data.event.resource.type == EmotionType.SLOT_MACHINE.value || data.event.resource.type == EmotionType.SLOT_MACHINE2.value) {
            svgaEffectView.fillMode = SVGAImageView.FillMode.Backward
            svgaEffectView.clearsAfterStop = false
        } else {
            svgaEffectView.fillMode = SVGAImageView.FillMode.Forward
            svgaEffectView.clearsAfterStop = true
        }

        // A non-zero count means a result follows, so the SVGA runs one pass, while immediate
        // comes from the entity's own loops. For example, loops 0 with count 3 gives one pass,
        // then the result shows and both callbacks get cancel without waiting.
        val hasResult = data.event.count != 0
        val loops = if (hasResult) 1 else data.loops
        val immediate = data.loops <= 0

        if (hasResult && data.isAnimated()) {
            // Animated slot machines play only FrameRange(0, 1) of the file before the result view
            // is filled.
            if (data.event.resource.type == EmotionType.SLOT_MACHINE.value || data.event.resource.type == EmotionType.SLOT_MACHINE2.value) {
                // 播放滚动底图, 结果图片
                val svgaData = SvgaEffectData(
                    data.path,
                    pathType = PathType.FILE,
                    loops = loops,
                    range = FrameRange(0, 1),
                )
                svgaEffectView.play(svgaData, object : AnimationCallback {
                    override fun onError(errorCode: Int) {
                        data.callback?.onError(errorCode)
                        callback?.onError(errorCode)
                    }

                    override fun onCancel() {
                        super.onCancel()
                        data.callback?.onCancel()
                        callback?.onCancel()
                    }

                    override fun onComplete() {
                        reportCurrentEmotion()
                        playSlotMachine(data, callback, immediate)
                    }
                })
            } else {
                // Other animated results skip the SVGA pass and go straight to the URL image.
                reportCurrentEmotion()
                playSvgaWithUrl(data, callback, immediate)
            }
        } else {
            // 播放普通svga
            val svgaData = SvgaEffectData(
                data.path,
                pathType = PathType.FILE,
                loops = loops,
            )
            svgaEffectView.play(svgaData, object : AnimationCallback {

                override fun onComplete() {
                    reportCurrentEmotion()
                    when {
                        !hasResult -> {
                            finishEffect(data, callback)
                        }
                        data.event.resource.type == EmotionType.SLOT_MACHINE.value ||
                                data.event.resource.type == EmotionType.SLOT_MACHINE2.value -> {
                            playSlotMachine(data, callback, immediate)
                        }
                        else -> {
                            playSvgaWithUrl(data, callback, immediate)
                        }
                    }
                }

                override fun onError(errorCode: Int) {
                    data.callback?.onError(errorCode)
                    callback?.onError(errorCode)
                }

                override fun onCancel() {
                    super.onCancel()
                    data.callback?.onCancel()
                    callback?.onCancel()
                }
            })
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super<EffectViewUtil>.setMute(mute)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Stop clears the SVGA, the URL image and the result view, and drops any pending task, without
     * calling either callback.
     */
    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        resetSlotMachine()
        delayedTask?.let { cancelDelayed(it) }
    }

    /**
     * Ends the effect: it stops the SVGA, then completes the entity's callback before the
     * caller's.
     */
    private fun finishEffect(entity: SvgaEmotionEntity, callback: AnimationCallback?) {
        svgaEffectView.stop()
        entity.callback?.onComplete()
        callback?.onComplete()
    }

    private fun resetSlotMachine() {
        ViewVisibilityUtils.hide(slotMachineView)
    }

    /**
     * Reports only when the latest entity's sender is the current user, the user is in a room, and
     * the entity allows reporting.
     */
    private fun reportCurrentEmotion() {
        val current = currentEntity
        if (current?.event == null) {
            return
        }
        if (current.event.senderId == ProfileManager.getMyUid() &&
            RoomManager.isInRoom() &&
            current.shouldReport()
        ) {
            EmotionServiceHolder.report(current.event)
        }
    }

    private fun playSlotMachine(
        data: SvgaEmotionEntity,
        callback: AnimationCallback?,
        immediate: Boolean
    ) {
        // 展示老虎机结果
        if (slotMachineView.parent == null) {
            // Added on first use after the SVGA view, so it is drawn over it at full size.
            addView(slotMachineView, -1, -1)
        }

        // With no result to show, the view is hidden and the effect completes at once.
        if (!hasSlotResult(data.event)) {
            resetSlotMachine()
            finishEffect(data, callback)
            return
        }

        // Immediate plays leave the result visible and end with cancel; otherwise the result is
        // hidden and the effect completed after resultDuration.
        if (immediate) {
            data.callback?.onCancel()
            callback?.onCancel()
        } else {
            // 显示结果
            val finalResultDuration = data.event.resource.resultDuration
            delayedTask = Runnable {
                resetSlotMachine()
                finishEffect(data, callback)
            }.also {
                runDelayed(it, finalResultDuration)
            }
        }
    }

    private fun playSvgaWithUrl(
        data: SvgaEmotionEntity,
        callback: AnimationCallback?,
        immediate: Boolean
    ) {
        val url = EmotionServiceHolder.resolveResultUrl(data.event)
        // Without a URL there is nothing to show, so the effect completes.
        if (url == null) {
            finishEffect(data, callback)
            return
        }
        // The result image replaces the SVGA content in the same view until it is cleared.
        svgaEffectView.setImageURI(Uri.parse(url))
        val finalResultDuration = data.event.resource.resultDuration
        // Same immediate versus timed ending as the slot-machine result.
        if (immediate) {
            data.callback?.onCancel()
            callback?.onCancel()
        } else {
            delayedTask = Runnable {
                svgaEffectView.setImageURI(null)
                finishEffect(data, callback)
            }.also {
                runDelayed(it, finalResultDuration)
            }
        }
    }

    /**
     * setSelected loads the event into the result view, and its Boolean decides whether the result
     * is shown.
     */
    private fun hasSlotResult(event: EmotionEvent): Boolean {
        return slotMachineView.setSelected(event)
    }
}
