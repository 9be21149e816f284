/*
 * Shows a family's season medal in a dialog with a close button, a season label, a "No.N" rank and
 * one of two medal displays. For ranks 1 to 4 an SVGA animation is fetched and parsed from
 * medal.dynamicUrl in the background. On success, the localized season string is drawn into the
 * animation's "season" text slot. On a parse error, and for every other rank, the static medalView
 * is bound instead. The familyMedal field has to be set before initViews runs. The window is 303dp
 * wide, centered, transparent and dims the screen behind it by 70%.
 */
package com.lanlatix.alrivio.family.detail.dialog

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilyMedal
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.DialogFamilyMedalBinding
import java.net.URL

class FamilyMedalDialog : BaseDialogFragment(R.layout.dialog_family_medal) {

    private val binding by viewBinding(DialogFamilyMedalBinding::bind)

    /**
     * Nullable, and null is the only case in which initViews stops right after wiring the close
     * button.
     */
    var familyMedal: FamilyMedal? = null

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }

        // When there is no medal, the close button still works, while the texts and both medal
        // views keep their layout defaults.
        val medal = familyMedal ?: return
        binding.tvSeason.text = ResourceUtils.getString(R.string.family_season_num, medal.season)
        // For example, rank 3 is shown as "No.3".
        binding.tvRank.text = "No.${medal.rank}"
        when (medal.rank) {
            // Ranks 1 to 4 show an animated medal with the season drawn into it
            in 1..4 -> {
                // The static view is hidden while parsing runs, so nothing medal-like is visible
                // until one of the callbacks fires.
                binding.medalView.visibility = View.GONE
                // The URL constructor throws on a malformed dynamicUrl before any parsing starts.
                getParser().decodeFromURL(URL(medal.dynamicUrl), object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        // The callback arrives asynchronously, so the view may already be gone;
                        // this guard stops the binding from being touched after that.
                        if (!isViewCreated) return
                        // Fallback on a parse error: the static medal replaces the animation, and
                        // svgaMedal is never made visible.
                        binding.medalView.visibility = View.VISIBLE
                        binding.medalView.bindMedal(medal)
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!isViewCreated) return
                        binding.svgaMedal.visibility = View.VISIBLE
                        val textData = SVGADynamicEntity()
                        // The text is 6.5sp converted to pixels, bold, white and centered on its
                        // anchor, to fit inside the animated medal.
                        val paint = TextPaint().apply {
                            isAntiAlias = true
                            textSize = ScreenUtil.sp2px(6.5F).toFloat()
                            isFakeBoldText = true
                            color = Color.WHITE
                            textAlign = Paint.Align.CENTER
                        }
                        // The key "season" must match a text slot in the SVGA file, otherwise the
                        // season text is not drawn.
                        textData.setDynamicText(ResourceUtils.getString(R.string.family_capital_season_num, medal.season), paint, "season")
                        val drawable = SVGADrawable(videoItem, textData)
                        binding.svgaMedal.setImageDrawable(drawable)
                        binding.svgaMedal.startAnimation()
                    }
                })
                return
            }
            else -> {
                // Ranks outside 1 to 4, such as 0, negative numbers or 5 and above, get only the
                // static medal, and the SVGA view stays hidden.
                binding.svgaMedal.visibility = View.GONE
                binding.medalView.visibility = View.VISIBLE
                binding.medalView.bindMedal(medal)
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303dp converted to pixels, while the height follows the content.
        window.setLayout(ScreenUtil.dp(303F), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own background shape show through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowParams = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7F
        }
        // The modified attributes are assigned back so that the window applies the new gravity and
        // dim amount.
        window.attributes = windowParams
    }

}
