/*
 * A full-screen dialog that shows one limited-time gift and leads to the gift-sending panel.
 * onCreate injects routed arguments and sets the full-screen style. initViews fills the
 * description and image from rewardInfo. The send button opens the router's send-gift panel,
 * tagged with the limit-time scene, and then closes this dialog. onStart reapplies the window
 * attributes each time the dialog starts.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRocketLimitTimeGifitBinding

class RocketLimitTimeGiftDialog : BaseDialogFragment(R.layout.dialog_rocket_limit_time_gifit)  {

    private val binding by viewBindings(DialogRocketLimitTimeGifitBinding::bind)

    var rewardInfo: com.lanlatix.alrivio.module.game.rocket.RewardInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()
        binding.tvLimitTimeGiftDesc.text = rewardInfo?.description
        binding.ivLimitTimeGift.setImageUrl(rewardInfo?.url)
        binding.btnSendGift.setOnClickListener {
            (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.let { dialog ->
                dialog.arguments = Bundle().apply {
                    putInt("extra_from_scene", FromScene.LIMIT_TIME.scene)
                }
                // This is read before dismiss() while the fragment is still attached, because
                // parentFragmentManager throws once it is detached.
                val manager = parentFragmentManager
                dialog.show(manager, "SendGiftPanel")
            }
            // The dialog closes even when the router returns null or a fragment that is not a
            // BaseDialogFragment.
            dismiss()
        }
    }

    private fun resetDialogAttributes() {
        // If the dialog or its window does not exist yet, the attributes are left unchanged.
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        val attributes = window.attributes

        attributes.apply {
            gravity = Gravity.TOP
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = 0.6f
        }
        with(window) {
            // A transparent window background lets the dim and the layout's own background show
            // instead of the default dialog frame.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setAttributes(attributes)
        }
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false)
    }
}
