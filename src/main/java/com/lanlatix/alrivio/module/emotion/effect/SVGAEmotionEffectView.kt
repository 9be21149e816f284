/*
 * Plays SVGA emotions and, for requests with a nonzero slot result, follows the animation with a
 * result stage. That stage is either a result image loaded into the same SVGA view or a slot
 * machine result view laid over it. play chooses fill mode, recycling and repeat count from the
 * request, starts the animation, and its completion callback picks the next stage. A result stage
 * either stays until stop when the repeat count is negative, or schedules a delayed task that
 * clears it and reports completion; stop cancels that task and clears both stages.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import base.lazyNone
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.opensource.svgaplayer.FillMode
import config.SvgaEffectConfig
import viewutil.hide
import app.player.PlayerListener
import range.FrameRange
import request.EffectRequest

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectView2 {

    private val svgaEffectView by lazyNone {
        SVGAEffectView(context)
    }

    private val slotMachineView by lazyNone {
        SlotMachineResultView(context)
    }

    /**
     * Holds only the most recent delayed finish task, so that stop can remove it from the UI
     * thread.
     */
    private var pendingTask: Runnable? = null

    private var currentEffect: SvgaEffectRequest? = null

    init {
        addView(svgaEffectView, -1, -1)
    }

    /**
     * Used by the delayed result-image task: clears the shown image before completing.
     */
    private fun clearAndCompleteByHandle(listener: PlayerListener?) {
        svgaEffectView.setImageURI(null)
        completePlayback(listener)
    }

    /**
     * Used by the delayed slot task: hides the slot view before completing.
     */
    private fun resetSlotAndCompleteByHandle(listener: PlayerListener?) {
        resetSlotMachine()
        completePlayback(listener)
    }

    /**
     * Shared end of every path: stops the SVGA view, then tells the caller's listener but not the
     * request's.
     */
    private fun completePlayback(listener: PlayerListener?) {
        svgaEffectView.stop()
        listener?.onComplete()
    }

    private fun playResultEffect(effect: SvgaEffectRequest, listener: PlayerListener?, repeatForever: Boolean) {
        // A null path for the emotion and slot result ends playback at once without showing
        // anything.
        val path = EmotionModule.instance.getEmotionUrl(effect.info, effect.slotResult)
        if (path == null) {
            completePlayback(listener)
            return
        }
        svgaEffectView.setImageURI(Uri.parse(path))
        val resultDuration = effect.info.resultDuration
        // With a negative repeat count the result stays up until stop is called, and only
        // onPrepared is sent.
        if (repeatForever) {
            effect.listener?.onPrepared()
            listener?.onPrepared()
            return
        }
        val task = Runnable {
            clearAndCompleteByHandle(listener)
        }
        pendingTask = task
        postOnUiThreadDelayed(task, resultDuration)
    }

    private fun playSlotEffect(effect: SvgaEffectRequest, listener: PlayerListener?, repeatForever: Boolean) {
        if (slotMachineView.parent == null) {
            // Added after the SVGA view at match-parent size, so it draws on top; the parent check
            // adds it only once.
            addView(slotMachineView, -1, -1)
        }
        // If showResult returns false, the slot view is hidden and playback ends straight away.
        if (!matchesSlotResult(effect.info, effect.slotResult)) {
            resetSlotMachine()
            completePlayback(listener)
            return
        }
        if (repeatForever) {
            effect.listener?.onPrepared()
            listener?.onPrepared()
            return
        }
        val resultDuration = effect.info.resultDuration
        val task = Runnable {
            resetSlotAndCompleteByHandle(listener)
        }
        pendingTask = task
        postOnUiThreadDelayed(task, resultDuration)
    }

    private fun resetSlotMachine() {
        slotMachineView.hide()
    }

    private fun matchesSlotResult(info: EmotionInfo, result: Int): Boolean {
        return slotMachineView.showResult(info, result)
    }

    override fun play(request: EffectRequest<out EffectView2>, listener: PlayerListener?) {
        val svgaRequest = request as? SvgaEffectRequest
        currentEffect = svgaRequest
        if (svgaRequest == null) {
            // A request that is not an SvgaEffectRequest is refused with code 100.
            listener?.onError(100)
            return
        }

        val slot = svgaRequest.info.type == EmotionType.SLOT_MACHINE.value ||
                svgaRequest.info.type == EmotionType.SLOT_MACHINE2.value
        if (slot) {
            svgaEffectView.setFillMode(FillMode.Backward) // 播放完成后停留最后一帧
        } else {
            svgaEffectView.setFillMode(FillMode.Clear) // 播放完成后清空
        }


        // Zero means there is no result stage; only then is quick recycling turned on.
        val hasSlotResult = svgaRequest.slotResult != 0
        svgaEffectView.setQuickRecycled(!hasSlotResult)
        // With a result stage the animation plays with repeat 0 whatever the request asked, while
        // forever still follows the request: for example, repeatCount -1 with slotResult 3 gives
        // repeat 0 and a result that stays up.
        val navigateRepeat = if (hasSlotResult) 0 else svgaRequest.repeatCount

        val forever = svgaRequest.repeatCount < 0

        // With a mask and a result, slot types play only frame range 0 to 1 before the slot stage,
        // and other types skip the animation and go straight to the result image.
        if (hasSlotResult && svgaRequest.avatarMask) {
            if (svgaRequest.info.type == EmotionType.SLOT_MACHINE.value ||
                svgaRequest.info.type == EmotionType.SLOT_MACHINE2.value
            ) {
                svgaEffectView.play(
                    SvgaEffectConfig(
                        url = svgaRequest.url,
                        pathType = PathType.FILE,
                        repeatCount = navigateRepeat,
                        frameRange = FrameRange(0, 1),
                    ),
                    object : PlayerListener {
                        override fun onPrepared() {
                            super.onPrepared()
                            svgaRequest.listener?.onPrepared()
                            listener?.onPrepared()
                        }

                        override fun onError(code: Int) {
                            listener?.onError(code)
                        }

                        override fun onComplete() {
                            playSlotEffect(svgaRequest, listener, forever)
                        }

                        override fun onPlayStart() {
                            super.onPlayStart()
                        }
                    }
                )
            } else {
                // No animation is started here, so onPrepared reaches the listeners only in the
                // forever case.
                playResultEffect(svgaRequest, listener, forever)
            }
        } else {
            svgaEffectView.play(
                SvgaEffectConfig(
                    url = svgaRequest.url,
                    pathType = PathType.FILE,
                    repeatCount = navigateRepeat,
                ),
                object : PlayerListener {
                    override fun onPrepared() {
                        super.onPrepared()
                        svgaRequest.listener?.onPrepared()
                        listener?.onPrepared()
                    }

                    override fun onError(code: Int) {
                        listener?.onError(code)
                    }

                    override fun onComplete() {
                        // Without a slot result, the end of the animation is the end of playback.
                        if (!hasSlotResult) {
                            completePlayback(listener)
                            return
                        }
                        if (svgaRequest.info.type == EmotionType.SLOT_MACHINE.value ||
                            svgaRequest.info.type == EmotionType.SLOT_MACHINE2.value
                        ) {
                            playSlotEffect(svgaRequest, listener, forever)
                        } else {
                            playResultEffect(svgaRequest, listener, forever)
                        }
                    }

                    override fun onPlayStart() {
                        super.onPlayStart()
                    }
                }
            )
        }
    }

    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        resetSlotMachine()
        // Cancels the scheduled finish task, so no onComplete follows an explicit stop.
        pendingTask?.removeFromUiThread()
    }

    override fun pause() {
        svgaEffectView.pause()
    }

    override fun isVisibility(): Boolean {
        return isVisible
    }

    override fun setVisibility(visible: Boolean) {
        this.isVisible = visible
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun addToParent(view: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        view.addView(this, layoutParams)
    }

    override fun removeFromParent(view: ViewGroup) {
        view.removeView(this)
    }
}
