/*
 * Plays an animated WebP emotion in a NetworkImageView that this view owns and fills. play accepts
 * only a WebpEmotionEntity whose emotion type is WEBP; anything else gets error 100. It then sets
 * a new controller whose listener attaches a frame listener to the Animatable it receives. That
 * frame listener detects each finished loop. With playTimes of zero or less, every loop is
 * reported as a repeat; otherwise a loop stops the animation and calls complete. complete and stop
 * both detach the controller, and pause does nothing.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.emotion.data.EmotionType
import effectcallback.AnimationCallback
import effectdata.EffectRequest
import frameutil.createLazy

class WebpEmotionEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Created lazily, but init adds it right away, so it always exists once construction ends.
     */
    private val networkImageView by createLazy { NetworkImageView(context) }

    init {
        addView(networkImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun play(request: EffectRequest<out EffectViewUtil>?, callback: AnimationCallback?) {
        // A null request, or a request of another type, fails with error 100 and nothing is
        // loaded.
        val entity = request as? WebpEmotionEntity
        if (entity == null) {
            callback?.error(100)
            return
        }
        if (entity.emotionNotify.emotion.type != EmotionType.WEBP.value) {
            // 不是Webp类型
            callback?.error(100)
            return
        }
        // 计算是否是无限次数播放
        val isInfinite = entity.playTimes <= 0
        // Built anew on each play, capturing this call's callback, entity and isInfinite.
        val controllerListener = object : vm.b_2<zn.f_2>() {
            override fun d(id: String?, imageInfo: zn.f_2?, animatable: Animatable?) {
                super.d(id, imageInfo, animatable)
                // 使用自定义的动画播放控制器
                if (animatable == null || animatable !is `in`.a_2) {
                    complete(callback)
                    return
                }
                // totalFrame is read once, when the listener is attached.
                val totalFrame = animatable.d()
                // 加入监听
                animatable.h(object : `in`.c_2() {
                    // -1 means no frame has been seen yet in the current run.
                    private var lastFrame = -1

                    override fun b(drawable: `in`.a_2) {
                        super.b(drawable)
                        // Resetting to -1 here makes loop detection start fresh.
                        lastFrame = -1
                    }

                    // A loop counts as done when the frame number drops, for example lastFrame 23
                    // followed by frame 0. For a single-frame image (totalFrame ≤ 1), the next
                    // callback after frame 0 counts as a loop.
                    override fun d(drawable: `in`.a_2, frameNumber: Int) {
                        super.d(drawable, frameNumber)
                        // 检测是否循环了一次
                        if ((lastFrame == 0 && totalFrame <= 1) || lastFrame > frameNumber) {
                            // 表示播放结束了一次
                            if (isInfinite) {
                                // Storing the new frame lets the next drop be measured from here.
                                // Both the entity's callback and the caller's callback hear each
                                // repeat.
                                lastFrame = frameNumber
                                entity.callback?.onRepeat()
                                callback?.onRepeat()
                                return
                            }
                            // Stopping first keeps further frame callbacks from reporting more
                            // loops before complete clears the controller.
                            animatable.stop()
                            complete(callback)
                        } else {
                            // 记录上一次的帧
                            lastFrame = frameNumber
                        }
                    }
                })
            }
        }
        // The image request is built from entity.url. The current controller and the loop listener
        // are passed in, and the result replaces the controller at the next line, which starts the
        // load.
        val content = qm.c_2.h().c(BitmapUtil.getImageRequest(entity.url))
            .b(networkImageView.controller)
            .B(controllerListener)
            .z(true)
            .a()
        networkImageView.controller = content
    }

    /**
     * The controller is cleared before onComplete, so a callback that starts a new effect finds
     * the view already detached.
     */
    fun complete(callback: AnimationCallback?) {
        networkImageView.controller = null
        callback?.onComplete()
    }

    /**
     * Unlike complete, stop does not notify any callback.
     */
    override fun stop() {
        networkImageView.controller = null
    }

    override fun pause() {
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    override fun isVisibility(): Boolean = visibility == View.VISIBLE

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        // Hiding uses GONE, so the view also gives up its layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
