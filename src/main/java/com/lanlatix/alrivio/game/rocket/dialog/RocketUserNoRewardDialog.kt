/*
 * Shows a fixed-size, centered dialog that lists the top rocket users for one level, and loads
 * that ranking and the rocket info through RocketViewModel when a level is set. The level is
 * filled in from the fragment arguments by Router.inject, and the rank list is connected to the
 * dialog and its recycler through RocketRandListComp. When the dialog is dismissed at the top
 * rocket level, onDismiss closes the send-gift panel and opens the limited-time gift dialog,
 * passing it the first room reward cached in the view model for that level.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.util.FragmentUtils
import com.lanlatix.frame.mvvm.view.viewBinding as bindingOfWithInflate
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRocketUserNoRewardBinding
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.comp.RocketRandListComp
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory

class RocketUserNoRewardDialog: BaseDialogFragment(R.layout.dialog_rocket_user_no_reward) {

    private val binding by bindingOfWithInflate(DialogRocketUserNoRewardBinding::bind)

    /**
     * Set by RocketUserNoRewardDialog_IBinder from the "extra_no_reward_level" argument; while it
     * is null, loadData requests nothing and onDismiss opens no gift dialog.
     */
    var level: Int? = null

    /**
     * Created by GameViewModelFactory; its rewardCache is read again in showLimitGiftDialog to
     * pick the reward to pass on.
     */
    private val rocketViewModel: RocketViewModel by viewModels(factoryProducer = { GameViewModelFactory() })

    /**
     * Touches outside the window don't cancel the dialog, so only the background and close clicks
     * dismiss it.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initComponents() {
        super.initComponents()
        binding.rankRv.run {
            tag = "RocketUserNoReward"
            // The comp gets both this dialog and the recycler, so it can fill the list from the
            // dialog's data.
            RocketRandListComp(this@RocketUserNoRewardDialog, this).attach()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.background.setOnClickListener { dismiss() }
        binding.close.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        level?.let {
            // Both requests depend on level; getRocketInfo is passed true.
            rocketViewModel.loadRocketTopUser(RocketLevel.fromLevel(it))
            rocketViewModel.getRocketInfo(true)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // 310 by 410 dp, converted to pixels for the current screen.
        window.setLayout(ScreenUtil.dpToPx(310f), ScreenUtil.dpToPx(410f))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // The screen behind the dialog is dimmed by 70 percent.
        params.dimAmount = 0.7f
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // At the top rocket level, close the gift panel and offer the limited-time gift
        if (level == RocketLevel.LEVE4.level) {
            dismissRoomGiftPanelFragment()
            showLimitGiftDialog()
        }
    }

    private fun dismissRoomGiftPanelFragment() {
        requireActivity().run {
            val sendGiftDialog = FragmentUtils.findFragmentByTag(this, "SendGiftPanel")
            if (sendGiftDialog is DialogFragment) {
                // The panel is closed only if its dialog exists and is currently showing.
                sendGiftDialog.dialog?.takeIf { it.isShowing }?.dismiss()
            }
        }
    }

    private fun showLimitGiftDialog() {
        // If the route yields no fragment, the safe calls skip both the arguments and show.
        val fragment = Router.getFragment<BaseDialogFragment>("/game/rocket/limit_time_gift")
        fragment?.arguments = Bundle().apply {
            // rewardCache is keyed by level and then by tab index; the room tab list is used only
            // when it is non-empty.
            val item = (rocketViewModel.rewardCache[level]?.get(TopRewardTabIndex.Room.index))?.takeIf { it.isNotEmpty() }
            if (item != null) {
                // Only the first reward is passed; if there is none, the bundle stays empty.
                putParcelable("extra_reward_info", item[0])
            }
        }
        fragment?.show(parentFragmentManager)
    }
}
