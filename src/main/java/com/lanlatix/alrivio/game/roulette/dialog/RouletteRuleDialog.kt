/*
 * Shows a rules dialog for the roulette game from the RouletteConfigInfo held in rouletteConfig,
 * and closes itself at once when that value is null. initViews builds the text from three string
 * resources; only the first is formatted, with the limit and a percentage derived from the two
 * rebates. onStart sizes and dims the window each time the dialog starts.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.RouletteConfigInfo
import com.lanlatix.alrivio.game.databinding.DialogRouletteRuleBinding
import java.math.BigDecimal

class RouletteRuleDialog : BaseDialogFragment(R.layout.dialog_roulette_rule) {

    private val binding by viewBinding(DialogRouletteRuleBinding::bind)

    var rouletteConfig: RouletteConfigInfo? = null

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            it.setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
            // Width is 80% of the screen, truncated to an int, so a 1080 px screen gives 864 px;
            // height wraps the content.
            it.setLayout((ScreenUtil.screenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.dimAmount = 0.7f
            it.attributes = layoutParams
        }
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Copied to a local so the null check can smart-cast it; the mutable property itself
        // cannot be smart-cast.
        val rouletteConfig = rouletteConfig
        if (rouletteConfig == null) {
            dismiss()
            return
        }

        // The percentage is what remains after both rebates. For example, 0.05 and 0.1 give 0.85,
        // which times 100 is 85.00, stripped to 85 and shown as 85%. toPlainString stops 8.5E+1
        // from appearing after stripTrailingZeros.
        val part1 = ResourceUtils.getString(
            R.string.game_rules_1,
            rouletteConfig.limitNum,
            (BigDecimal.ONE - BigDecimal(rouletteConfig.officialRebate.toString()) - BigDecimal(rouletteConfig.ownerRebate.toString())).multiply(BigDecimal(100)).stripTrailingZeros().toPlainString() + "%"
        )
        val part2 = ResourceUtils.getString(R.string.game_rules_2)
        val part3 = ResourceUtils.getString(R.string.game_rules_3)

        val rules = String.format("%s\n\n%s\n\n%s", part1, part2, part3)
        binding.tvRules.text = rules
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
