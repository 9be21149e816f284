/*
 * Shows a family notification as a full-screen overlay that plays an SVGA animation and fills in
 * the family's title, cover and three avatars. play loads the animation from the URL given by a
 * FamilyService provider, and all view setup happens in the load's completion callback. Playback
 * ends either through the animation callback or the close button; both hide the root and report
 * completion. While the overlay is shown, minimize and expand switch it between the full layout
 * and a small, draggable card.
 */
package com.lanlatix.alrivio.room.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import callback.AnimationCallback
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.util.DragViewUtil
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.TopFamilyRoomEffectBinding
import delegate.createLazy
import density.DensityUtils
import provider.EffectProvider
import inject.StatusBarHelper
import viewutil.hide
import viewutil.show
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.URL

class TopFamilyRoomEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    /**
     * Inflated with this view as parent and attached at once, so binding.root is the view whose
     * size and position minimize and expand change.
     */
    private val binding: TopFamilyRoomEffectBinding =
        TopFamilyRoomEffectBinding.inflate(LayoutInflater.from(context), this, true)

    private val minimizedWidth by createLazy { DensityUtils.dpToPx(118) }
    private val minimizedHeight by createLazy { DensityUtils.dpToPx(195) }

    init {
        // A parent that adds this view through addToParent uses the params it passes there instead
        // of these.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.minimizeBtn.setOnClickListener { minimize() }
        binding.expandBtn.setOnClickListener { expand() }
        binding.normalTopCl.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The status bar height is added so the normal panel sits 95 dp below the status
                // bar rather than below the screen top.
                topMargin = DensityUtils.dpToPx(95) + StatusBarHelper.getStatusBarHeight(AppUtil.getContext())
            }
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Collapses the overlay to a minimizedWidth by minimizedHeight card near the bottom of the
     * screen, then makes it draggable.
     */
    private fun minimize() {
        binding.normalTopCl.hide()
        binding.minimizedTopCl.show()
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = minimizedWidth
            height = minimizedHeight
        }
        val targetX: Float
        val targetY: Float
        // In both orientations the card's bottom edge ends 80 dp above the screen bottom. For
        // example, with a height of 2000 px, a minimizedHeight of 585 and 80 dp as 240, y is 2000
        // - 585 - 240 = 1175. Landscape puts the card 8 dp from the left edge; portrait puts it 8
        // dp from the right edge.
        if (ScreenUtil.isLandscape()) {
            targetX = DensityUtils.dpToPxF(8f)
            targetY = (ScreenUtil.height() - minimizedHeight - DensityUtils.dpToPx(80)).toFloat()
        } else {
            targetY = (ScreenUtil.height() - minimizedHeight - DensityUtils.dpToPx(80)).toFloat()
            targetX = (ScreenUtil.width() - minimizedWidth - DensityUtils.dpToPx(8)).toFloat()
        }
        binding.root.animate().x(targetX).y(targetY).setDuration(100).start()
        binding.contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Content gets a fixed 340 dp height before it is shrunk to 30%, so the card size does
            // not depend on the content's wrapped height.
            height = DensityUtils.dpToPx(340)
        }
        binding.contentLayout.animate().scaleX(0.3f).scaleY(0.3f).translationY(-20f).setDuration(100).start()
        // The root stays clickable only while minimized and expand resets it to false.
        binding.root.isClickable = true
        DragViewUtil.makeDraggable(binding.root)
    }

    /**
     * Undoes minimize. The animations here set no duration, so they run for the view animator's
     * default time rather than 100 ms.
     */
    private fun expand() {
        binding.minimizedTopCl.hide()
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.animate().x(0f).y(0f).start()
        binding.contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.contentLayout.animate().scaleX(1f).scaleY(1f).translationY(0f).start()
        binding.normalTopCl.show()
        binding.root.isClickable = false
    }

    override fun isVisibility(): Boolean {
        return isVisible
    }

    override fun play(provider: EffectProvider<out EffectViewUtil>?, callback: AnimationCallback?) {
        // A provider that is not a FamilyService fails with code 100 and returns. A null callback
        // returns Unit. Parse errors use code 101.
        val effect = provider as? FamilyService ?: return callback?.onFail(100) ?: Unit
        // Expanding first means an overlay left minimized by an earlier effect starts this one at
        // full size.
        expand()
        val entity = effect.familyNotify
        // The URL and a ParseCompletion are handed to E. The root becomes visible only in
        // onComplete, so nothing shows if loading fails.
        parser.E(URL(effect.url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.root.isVisible = true
                binding.titleTv.text = ResourceUtils.getString(R.string.family_top_family_title, entity.familyName)
                binding.familyCoverIv.setImageUrl(entity.coverUrl)
                // The cover opens the family home for any familyId. The avatar handlers below open
                // a profile only for a uid above 0. Every handler does nothing when there is no
                // top activity.
                binding.familyCoverIv.setOnClickListener {
                    val activity = AppUtil.getTopActivity()
                    if (activity != null) {
                        Router.build(activity, "/family/home").withLong("family_id", entity.familyId).start()
                    }
                }
                binding.bestSendGiftAvatarIv.setImageUrl(entity.bestSendAvatar)
                binding.bestSendGiftAvatarIv.setOnClickListener {
                    if (entity.bestSendUid > 0L) {
                        val activity = AppUtil.getTopActivity()
                        if (activity != null) {
                            Router.build(activity, "/userProfile").withLong("extra_uid", entity.bestSendUid).start()
                        }
                    }
                }
                binding.bestReceivedGiftAvatarIv.setImageUrl(entity.bestReceivedAvatar)
                binding.bestReceivedGiftAvatarIv.setOnClickListener {
                    if (entity.bestReceivedUid > 0L) {
                        val activity = AppUtil.getTopActivity()
                        if (activity != null) {
                            Router.build(activity, "/userProfile").withLong("extra_uid", entity.bestReceivedUid).start()
                        }
                    }
                }
                binding.familyMasterAvatarIv.setImageUrl(entity.masterAvatar)
                binding.familyMasterAvatarIv.setOnClickListener {
                    if (entity.masterUid > 0L) {
                        val activity = AppUtil.getTopActivity()
                        if (activity != null) {
                            Router.build(activity, "/userProfile").withLong("extra_uid", entity.masterUid).start()
                        }
                    }
                }
                val drawable = SVGADrawable(videoItem)
                // Callbacks other than the overridden one go to a proxy that does nothing
                binding.svgaIv.callback = object : SVGACallback by (Proxy.newProxyInstance(
                    SVGACallback::class.java.classLoader,
                    arrayOf(SVGACallback::class.java),
                    InvocationHandler { _, _, _ -> }
                ) as SVGACallback) {
                    // Hides the effect and reports completion
                    override fun a() {
                        binding.root.isVisible = false
                        callback?.onComplete()
                    }
                }
                binding.svgaIv.setImageDrawable(drawable)
                binding.svgaIv.q()
                // Closing reports the same completion as the animation callback.
                binding.closeIv.setOnClickListener {
                    binding.root.isVisible = false
                    callback?.onComplete()
                }
            }

            override fun onError() {
                callback?.onFail(101)
            }
        })
    }

    /**
     * Only removes the view. It does not stop the animation or call the callback.
     */
    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        // GONE is used rather than INVISIBLE, so while it is hidden the overlay takes no space in
        // its parent.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun pause() {

    }

    override fun stop() {

    }
}
