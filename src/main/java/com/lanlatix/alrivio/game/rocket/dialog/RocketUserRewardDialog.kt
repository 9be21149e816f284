/*
 * Shows a fixed-size, centered, dimmed dialog with a rocket level's rewards in a horizontal list
 * and a ranking component. The level and rewardInfo fields must be set before loadData, either by
 * the caller or from the arguments. loadData then fills the tip text, submits the rewards to the
 * adapter and requests rocket info from the view model. Both buttons only dismiss the dialog. When
 * the level is the fourth level, dismissing closes the open gift panel and opens the limited-time
 * gift dialog with the first cached room-tab reward.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.util.FragmentUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRocketUserRewardBinding
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.comp.RocketRandListComp
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import common.createLazy as lazyFactory
import binder.RewardInfoViewBinder

class RocketUserRewardDialog : BaseDialogFragment(R.layout.dialog_rocket_user_reward) {
    private val binding by viewBinding(DialogRocketUserRewardBinding::bind)

    /**
     * Returned by getCanceledOnTouchOutside and never changed here, so taps outside the dialog do
     * not cancel it.
     */
    private var canceledOnTouchOutside = false // 触摸外部是否可取消对话框，默认值：false

    /**
     * When this is null, the tip text is not set, and a null level never matches the fourth-level
     * check in onDismiss.
     */
    var level: Int? = null // 火箭等级

    /**
     * When this is null, the reward list stays empty.
     */
    var rewardInfo: ArrayList<RewardInfo>? = null // 奖励数据

    private val rocketViewModel by viewModels<RocketViewModel> { GameViewModelFactory() }

    /**
     * Created on first use, which is initViews, but the binder for RewardInfo is registered only
     * in loadData, just before the list is submitted.
     */
    private val listAdapter by lazyFactory {
        MultiTypeListAdapter<RewardInfo>()
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        binding.confirmBtn.setOnClickListener {
            dismiss()
        }

        binding.rewardRv.apply {
            adapter = listAdapter
            // Rewards scroll sideways in normal, non-reversed order.
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun loadData() {
        super.loadData()
        listAdapter.register(RewardInfo::class.java, RewardInfoViewBinder())

        // The level is passed as the format argument of the tip string.
        level?.let { binding.tipTv.text = ResourceUtils.getString(R.string.game_rocket_reward_tip, it) }

        rewardInfo?.let {
            listAdapter.submitList(it)
        }

        // This request is made every time loadData runs, after the local reward list has been
        // submitted.
        rocketViewModel.getRocketInfo(true)
    }

    override fun initComponents() {
        super.initComponents()
        // The tag is set before the component is attached, so the component can read it.
        binding.rankRv.apply {
            tag = "RocketUserReward"
        }.let {
            // 初始化榜单组件
            RocketRandListComp(this, it).attach()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Converts 310 by 533 dp to pixels for the window size.
        window.setLayout(ScreenUtil.dp(310f), ScreenUtil.dp(533f))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.apply {
            gravity = Gravity.CENTER
            // Dims the content behind the dialog to 70%. The modified attributes are assigned back
            // so the window applies them.
            dimAmount = 0.7f
        }.let {
            window.attributes = it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 第四级时 关闭礼物面板并弹出限时礼物弹框
        if (level == RocketLevel.LEVE4.level) {
            dismissRoomGiftPanelFragment()
            showLimitGiftDialog()
        }
    }

    private fun showLimitGiftDialog() {
        // A null result skips everything below, but a non-null fragment of another type makes this
        // cast throw.
        val fragment = Router.getFragment("/game/rocket/limit_time_gift") as BaseDialogFragment?
        fragment?.apply {

            // 获取缓存的 限时礼物数据 [room]
            val dataMapBy = rocketViewModel.rewardCache
            // The cache is looked up first by level and then by the room tab index. A missing
            // entry at either step gives null.
            val dataList = dataMapBy[level]?.get(TopRewardTabIndex.Room.index)

            val bundle = Bundle()
            // Only the first reward is passed. Missing or empty data leaves the bundle empty, but
            // it is still set as the arguments.
            if (dataList != null && dataList.isNotEmpty()) {
                bundle.putParcelable("extra_reward_info", dataList[0])
            }

            setArguments(bundle)
        }
        if (fragment != null) {
            fragment.show(parentFragmentManager)
        }
    }

    private fun dismissRoomGiftPanelFragment() {
        // The panel is closed only if a fragment with this tag exists, is a DialogFragment and its
        // dialog is showing.
        val findByTag = FragmentUtils.findByTag(requireActivity(), "SendGiftPanel")
        if (findByTag != null && findByTag is DialogFragment) {
            val dialog = findByTag.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
