/*
 * Shows a full-screen dialog for an SVIP level change, built from the upgradeData field that
 * SVIPLevelUpgradeDialog_IBinder fills from the fragment arguments. initViews uses the change type
 * to choose the title and background SVGA asset names. It hands those names and the medal URL to
 * parser with completion callbacks that fill the views later, sets the label image, and starts a
 * two-stage pop-in animation with a shimmer. The animator sets are kept in fields so that onPause
 * can end them. onPause and onResume call matching methods on the SVGA views, and they touch the
 * background view only while it is visible.
 */
package com.lanlatix.alrivio.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.shimmer.Shimmer
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.data.SVIPLevelChangeNotify
import com.lanlatix.alrivio.level.databinding.DialogSvipLevelUpgradeBinding
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import click.onClick
import util.MediaFileUtil
import viewutil.hide
import viewutil.show

class SVIPLevelUpgradeDialog : BaseDialogFragment(com.lanlatix.alrivio.level.R.layout.dialog_svip_level_upgrade) {

    /**
     * Bound from this fragment's view through the viewBinding delegate, so it is only used in
     * view-lifecycle methods and in callbacks that check the fragment first.
     */
    private val binding: DialogSvipLevelUpgradeBinding by viewBinding(this, DialogSvipLevelUpgradeBinding::bind)

    /**
     * When this is null, initViews only wires the close button and leaves every other view in its
     * layout state.
     */
    var upgradeData: SVIPLevelChangeNotify? = null

    /**
     * animatorSet1 holds the grow stage and animatorSet2 the settle stage that follows it; both
     * are null until startAnimation runs.
     */
    private var animatorSet1: AnimatorSet? = null
    private var animatorSet2: AnimatorSet? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before super.onViewCreated, so whatever it sets on this fragment is already in
        // place when the base class handles the new view.
        Router.query(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it creates the dialog, so setStyle has to run here
        // in onCreate and not after the view exists.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        // The close button is wired even when upgradeData is null, so the dialog can always be
        // dismissed.
        binding.ivDialogClose.onClick {
            dismiss()
        }
        upgradeData?.let {upgradeData ->
            var bgSVGA = ""
            var titleSVGA = ""
            // Type 0 gives the relegation title with the light background, type 1 gives the
            // upgrade title with the background, and type 2 gives the downgrade title with none.
            // Any other value leaves both names empty.
            when(upgradeData.type) {
                0 -> {
                    bgSVGA = "svip_upgrade_light_bg.svga"
                    titleSVGA = "svip_relegation_title.svga"
                }
                1 -> {
                    bgSVGA = "svip_upgrade_light_bg.svga"
                    titleSVGA = "svip_upgrade_title.svga"
                }
                2 -> {
                    titleSVGA = "svip_downgrade_title.svga"
                }
            }

            parser.t(titleSVGA, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The result can arrive after the dialog has closed, so the binding is left
                    // alone unless FragmentExt.isAlive reports the fragment as alive.
                    if (!FragmentExt.isAlive(this@SVIPLevelUpgradeDialog)) {
                        return
                    }
                    val drawable = SVGADrawable(videoItem)
                    binding.wsvTitle.setImageDrawable(drawable)
                    binding.wsvTitle.q()
                }

                // On failure the title view keeps no drawable and nothing else reacts.
                override fun onError() {

                }
            })

            // A blank name (type 2 or an unmatched type) hides the background instead of passing
            // it to parser. onPause and onResume check this visibility later.
            if (bgSVGA.isBlank()) {
                binding.wsvLigthBg.hide()
            } else {
                parser.t(bgSVGA, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!FragmentExt.isAlive(this@SVIPLevelUpgradeDialog)) {
                            return
                        }
                        val drawable = SVGADrawable(videoItem)
                        binding.wsvLigthBg.setImageDrawable(drawable)
                        binding.wsvLigthBg.q()
                    }

                    override fun onError() {}
                })
            }
            // An SVGA medal is played as an animation, any other medal is shown as a plain image
            if (MediaFileUtil.isSvgaUrl(upgradeData.svipMedalUrl)) {
                parser.E(URL(upgradeData.svipMedalUrl), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!FragmentExt.isAlive(this@SVIPLevelUpgradeDialog)) {
                            return
                        }
                        // The medal is made visible only once its drawable is ready, so nothing
                        // shows while parsing is pending or after onError.
                        binding.ivSvipMedal.show()
                        val drawable = SVGADrawable(videoItem)
                        binding.ivSvipMedal.setImageDrawable(drawable)
                        binding.ivSvipMedal.q()
                    }

                    override fun onError() {}
                })
            } else {
                // A non-SVGA medal swaps views: the animated medal is hidden and the plain image
                // view takes the URL.
                binding.ivSvipMedal.hide()
                binding.ivSvipZeroMedal.show()
                binding.ivSvipZeroMedal.setImageUrl(upgradeData.svipMedalUrl)
            }
            binding.tvSvipLevel.setImageUrl(upgradeData.svipLabelUrl)
            binding.tvUpgradeTip.text = ResourceUtils.getString(R.string.profile_svip_level_upgrade_tip)

            // Animates ivSvipZeroMedal only when ivSvipMedal is exactly INVISIBLE at this point.
            // Any other state, such as VISIBLE or GONE, animates ivSvipMedal, including before its
            // async callback has run.
            val shiningView = if (binding.ivSvipMedal.visibility == View.INVISIBLE) {
                binding.ivSvipZeroMedal
            } else {
                binding.ivSvipMedal
            }
            // The background is animated even when it was hidden above; the animation changes only
            // scale and alpha, not visibility.
            startAnimation(shiningView, binding.sflSvipLevel, binding.wsvLigthBg)
            // The shimmer gets a 1000 ms delay, so it starts roughly when the 750 ms grow stage
            // has finished.
            binding.sflSvipLevel.setShimmer(generateShimmer(1000))
        }
    }

    /**
     * Only delayTimeMillis varies between calls; all other ColorHighlightBuilder settings are
     * fixed here.
     */
    private fun generateShimmer(delayTimeMillis: Long): Shimmer {
        return Shimmer.ColorHighlightBuilder().apply {
            f(0.0f)
            y(0)
            z(Color.parseColor("#80FFFFFF"))
            p(0)
            i(0.1f)
            j(2000)
            t(delayTimeMillis)
            o(0.1f)
        }.build()
    }

    /**
     * All three views run the same two stages. First they grow from scale 0 and alpha 0 to scale
     * 1.1 and alpha 1 over 750 ms, and then they settle from 1.1 back to 1.0 over 500 ms. The full
     * entrance takes about 1250 ms and ends at normal size and full opacity.
     */
    private fun startAnimation(shiningView: View, view2: View, lightView: View) {
        val scaleX = ObjectAnimator.ofFloat(shiningView, "scaleX", 0f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(shiningView, "scaleY", 0f, 1.1f)
        val alpha = ObjectAnimator.ofFloat(shiningView, "alpha", 0f, 1f)

        val scaleX2 = ObjectAnimator.ofFloat(view2, "scaleX", 0f, 1.1f)
        val scaleY2 = ObjectAnimator.ofFloat(view2, "scaleY", 0f, 1.1f)
        val alpha2 = ObjectAnimator.ofFloat(view2, "alpha", 0f, 1f)

        val scaleX3 = ObjectAnimator.ofFloat(lightView, "scaleX", 0f, 1.1f)
        val scaleY3 = ObjectAnimator.ofFloat(lightView, "scaleY", 0f, 1.1f)
        val alpha3 = ObjectAnimator.ofFloat(lightView, "alpha", 0f, 1f)

        scaleX.duration = 750
        scaleY.duration = 750
        alpha.duration = 750

        scaleX2.duration = 750
        scaleY2.duration = 750
        alpha2.duration = 750

        scaleX3.duration = 750
        scaleY3.duration = 750
        alpha3.duration = 750

        scaleX.interpolator = AccelerateDecelerateInterpolator()
        scaleY.interpolator = AccelerateDecelerateInterpolator()
        alpha.interpolator = AccelerateDecelerateInterpolator()

        scaleX2.interpolator = AccelerateDecelerateInterpolator()
        scaleY2.interpolator = AccelerateDecelerateInterpolator()
        alpha2.interpolator = AccelerateDecelerateInterpolator()

        scaleX3.interpolator = AccelerateDecelerateInterpolator()
        scaleY3.interpolator = AccelerateDecelerateInterpolator()
        alpha3.interpolator = AccelerateDecelerateInterpolator()

        val shrinkScaleX = ObjectAnimator.ofFloat(shiningView, "scaleX", 1.1f, 1f)
        val shrinkScaleY = ObjectAnimator.ofFloat(shiningView, "scaleY", 1.1f, 1f)

        val shrinkScaleX2 = ObjectAnimator.ofFloat(view2, "scaleX", 1.1f, 1f)
        val shrinkScaleY2 = ObjectAnimator.ofFloat(view2, "scaleY", 1.1f, 1f)

        val shrinkScaleX3 = ObjectAnimator.ofFloat(lightView, "scaleX", 1.1f, 1f)
        val shrinkScaleY3 = ObjectAnimator.ofFloat(lightView, "scaleY", 1.1f, 1f)

        shrinkScaleX.duration = 500
        shrinkScaleY.duration = 500

        shrinkScaleX2.duration = 500
        shrinkScaleY2.duration = 500

        shrinkScaleX3.duration = 500
        shrinkScaleY3.duration = 500

        shrinkScaleX.interpolator = AccelerateDecelerateInterpolator()
        shrinkScaleY.interpolator = AccelerateDecelerateInterpolator()

        shrinkScaleX2.interpolator = AccelerateDecelerateInterpolator()
        shrinkScaleY2.interpolator = AccelerateDecelerateInterpolator()

        shrinkScaleX3.interpolator = AccelerateDecelerateInterpolator()
        shrinkScaleY3.interpolator = AccelerateDecelerateInterpolator()

        animatorSet1 = AnimatorSet()
        animatorSet2 = AnimatorSet()
        // Three playTogether calls on one set add all nine grow animators, and they all start
        // together when the set starts.
        animatorSet1?.playTogether(scaleX, scaleY, alpha)
        animatorSet1?.playTogether(scaleX2, scaleY2, alpha2)
        animatorSet1?.playTogether(scaleX3, scaleY3, alpha3)
        // The six settle animators are ordered after animatorSet1, so the scale returns from 1.1
        // to 1.0 only after the grow stage ends.
        animatorSet2?.play(shrinkScaleX)?.with(shrinkScaleY)?.with(shrinkScaleX2)?.with(shrinkScaleX3)?.with(shrinkScaleY3)?.with(shrinkScaleY2)?.after(animatorSet1)
        animatorSet1?.start()
        animatorSet2?.start()
    }

    override fun onPause() {
        super.onPause()
        if (binding.wsvLigthBg.visibility == View.VISIBLE) {
            binding.wsvLigthBg.w()
        }
        binding.wsvTitle.w()
        binding.ivSvipMedal.w()
        // end() moves each animator to its final values, so a dialog paused mid-entrance resumes
        // with its views already at their settled size rather than frozen part-way.
        animatorSet1?.end()
        animatorSet2?.end()
    }

    override fun onResume() {
        super.onResume()
        // This uses the same visibility guard as onPause, so the background hidden for a blank
        // asset name is never touched.
        if (binding.wsvLigthBg.visibility == View.VISIBLE) {
            binding.wsvLigthBg.q()
        }
        binding.wsvTitle.q()
        // The animator sets are not restarted on resume; only the SVGA views and the shimmer
        // layout receive calls here.
        binding.sflSvipLevel.d()
        binding.ivSvipMedal.q()
    }
}
