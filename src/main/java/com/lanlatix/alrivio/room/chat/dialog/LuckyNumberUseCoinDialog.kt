/*
 * Shows a centered dialog that states the user's coin count, with a coin icon inserted before the
 * number and the number tinted with a highlight color. newInstance puts the count into the
 * arguments under the key the argument binder reads into userCoin, and keeps the Go callback in a
 * field. Router.inject is called in onCreate. Go runs the callback and then dismisses, Cancel only
 * dismisses, and the checkbox writes hadShowDialog on each toggle.
 */
package com.lanlatix.alrivio.room.chat.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.safeSetSpan as setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.databinding.LayoutLuckyNumberUseCoinTipDialogBinding
import density.DensityUtils

class LuckyNumberUseCoinDialog : BaseDialogFragment(R.layout.layout_lucky_number_use_coin_tip_dialog) {

    /**
     * Filled from the arguments by the binder, and shown as 0 when null.
     */
    var userCoin: Int? = null

    private val binding: LayoutLuckyNumberUseCoinTipDialogBinding by viewBinding(LayoutLuckyNumberUseCoinTipDialogBinding::bind)

    /**
     * Example: if the formatted text is "You have 120 coins", the number starts at index 9. A
     * space inserted there carries the icon span over 9..10, which moves the number to 10..13, and
     * highlightText colors that range.
     */
    private fun getMesText(): SpannableStringBuilder {
        val userCoin = (userCoin ?: 0).toString()
        val mesRaw =
            ResourceUtils.getString(R.string.chat_message_user_coin_mes, userCoin)
        val mesBuilder = SpannableStringBuilder(mesRaw)
        val userCoinIndex = mesRaw.indexOf(userCoin)
        if (userCoinIndex >= 0) {
            val coinDrawable =
                ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.common_coin_24_ic)!!
            // With a top of -2dp and a bottom of 16dp, the icon is 18dp tall and sits slightly
            // above the baseline it is aligned to.
            coinDrawable.setBounds(
                0, DensityUtils.dpToPx(-2),
                DensityUtils.dpToPx(16), DensityUtils.dpToPx(16)
            )
            val coinSpan = ImageSpan(coinDrawable, ImageSpan.ALIGN_BASELINE)
            // The image span needs a real character to replace, so a space is inserted rather than
            // drawing the icon over the digits.
            mesBuilder.insert(userCoinIndex, " ")
            mesBuilder.setSpanSafely(coinSpan, userCoinIndex, userCoinIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        highLightText(mesBuilder, mesRaw, userCoin, ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFE983B))
        return mesBuilder
    }

    private fun highLightText(
        stringBuilder: SpannableStringBuilder,
        mesRaw: String,
        highLightText: String,
        color: Int
    ) {
        if (highLightText.isNotEmpty()) {
            val indexGift = mesRaw.indexOf(highLightText)
            // Shifted by one for the space inserted before the coin icon.
            val distanceStartGift = indexGift + 1
            if (distanceStartGift != -1) {
                val colorSpan = ForegroundColorSpan(color)
                stringBuilder.setSpanSafely(colorSpan, distanceStartGift, distanceStartGift + highLightText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The callback runs before dismiss. It is null and skipped when the dialog was not built
        // through newInstance.
        binding.btnGo.setOnClickListener {
            onGoClick?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.tvMessage.text = getMesText()
        // Each toggle is saved at once, so the last checked state is kept even when the dialog is
        // cancelled.
        binding.cbNoLongerShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_checked_ic)
                RoomShowLuckyNumberLocalService.hadShowDialog = true
            } else {
                buttonView.background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_unchecked_ic)
                RoomShowLuckyNumberLocalService.hadShowDialog = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Wrap-content size and a transparent window background let the layout's own background show
     * in place of the default window frame.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.setAttributes(params)
    }

    companion object {
        /**
         * Only the coin count goes into the Bundle; the Go callback is held in a field.
         */
        fun newInstance(
            onGoClick: () -> Unit,
            coin: Int
        ): LuckyNumberUseCoinDialog {
            val dialog = LuckyNumberUseCoinDialog()
            val args = Bundle()
            args.putInt("room_lucky_number_user_coin", coin)
            dialog.arguments = args
            dialog.onGoClick = onGoClick
            return dialog
        }
    }

    private var onGoClick: (()-> Unit)? = null
}
