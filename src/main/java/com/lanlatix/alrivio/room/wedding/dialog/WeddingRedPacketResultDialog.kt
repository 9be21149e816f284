/*
 * Shows the outcome of a wedding red packet reward notification: whether the current user won
 * rewards, the top three ranked users in fixed slots, and everyone ranked below them in a
 * scrolling list. newInstance hands the notification to the fragment, onCreate reads it back from
 * the arguments, and initViews sets up both lists before calling showResult, which fills every
 * view from that one notification. The window is centered, sized to its content, transparent and
 * dimmed behind.
 */
package com.lanlatix.alrivio.room.wedding.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.operation.supersupporter.data.RewardItem
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RedPacketRankRewardInfo
import com.lanlatix.alrivio.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.databinding.DialogWeddingRedPacketResultBinding
import decoration.SpaceItemDecoration
import d1.VerticalSpaceItemDecoration
import bi.RewardItemViewBinder
import bi.RankUserViewBinder
import tg.RewardItemDiffCallback
import tg.RankUserDiffCallback
import density.DensityUtils
import viewutil.ViewVisibilityUtils.hide
import viewutil.ViewVisibilityUtils.show

class WeddingRedPacketResultDialog : BaseDialogFragment(R.layout.dialog_wedding_red_packet_result) {

    private val binding by viewBinding(DialogWeddingRedPacketResultBinding::bind)

    /**
     * When this is null, showResult takes the pity branch and skips the podium and the ranking
     * list entirely.
     */
    private var notify: WeddingRedPacketRewardNotify? = null
    private val rewardsAdapter by lazy { MultiTypeListAdapter(RewardItemDiffCallback()) }
    private val usersAdapter by lazy { MultiTypeListAdapter(RankUserDiffCallback()) }

    companion object {
        private const val KEY_NOTIFY = "key_notify"

        /**
         * Callers should create the dialog here so the notification survives fragment recreation.
         */
        fun newInstance(rewardNotify: WeddingRedPacketRewardNotify): WeddingRedPacketResultDialog {
            return WeddingRedPacketResultDialog().apply {
                // Kept in the arguments too, so a recreated fragment reads it back in onCreate.
                arguments = Bundle().apply { putParcelable(KEY_NOTIFY, rewardNotify) }
                this.notify = rewardNotify
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces whatever newInstance set with the copy in the arguments; if the arguments hold
        // no such entry, notify becomes null.
        notify = arguments?.getParcelable(KEY_NOTIFY)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Wrap-content size plus a transparent background lets the layout's own shape define the
        // visible dialog.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Darkens the content behind the dialog at 70 percent strength.
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            onCloseClick()
        }
        rewardsAdapter.register(RewardItem::class.java, RewardItemViewBinder())
        binding.rvRewards.apply {
            adapter = rewardsAdapter
            // Rewards scroll sideways in one row, spaced by the decoration below.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(18f, 0f, 0f))
        }

        usersAdapter.register(RedPacketRankRewardInfo::class.java, RankUserViewBinder())
        binding.rvUsers.apply {
            adapter = usersAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalSpaceItemDecoration(DensityUtils.dp(6f), 0))
        }

        showResult()
    }

    private fun showResult() {
        // Congratulations only when the current user appears in rankInfo with non-null rewards; a
        // ranked user with null rewards still gets the pity texts.
        notify?.rankInfo?.firstOrNull { it.uid == ProfileManager.getMyUid() }?.rewards?.let { rewards ->
            show(binding.ivHeart)
            hide(binding.ivHeartBroken)
            show(binding.rvRewards)
            binding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFFF2D85))
            binding.tvTitle.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_congratulations)
            // The level is formatted into the tips, falling back to 0 when the notification has
            // none.
            binding.tvTips.text = ResourceUtils.getString(R.string.room_wedding_reward_congratulations_tips, notify?.level ?: 0)
            rewardsAdapter.submitList(rewards)
        } ?: run {
            hide(binding.ivHeart)
            show(binding.ivHeartBroken)
            hide(binding.rvRewards)
            binding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFD64984))
            binding.tvTitle.text = ResourceUtils.getString(R.string.room_wedding_reward_pity)
            binding.tvTips.text = ResourceUtils.getString(R.string.room_wedding_reward_pity_tips)
        }

        // Ranks 1 to 3 fill the fixed podium slots; if two entries share a rank, the later one
        // overwrites the earlier.
        notify?.rankInfo?.forEach {
            when(it.rank) {
                1 -> {
                    binding.ivAvatarTop1.setImageUrl(it.avatar)
                    binding.tvName1.text = it.name
                }
                2 -> {
                    binding.ivAvatarTop2.setImageUrl(it.avatar)
                    binding.tvName2.text = it.name
                }
                3 -> {
                    binding.ivAvatarTop3.setImageUrl(it.avatar)
                    binding.tvName3.text = it.name
                }
            }
        }
        notify?.rankInfo?.also {
            // Only ranks above 3 go to the list, so entries with rank 0 or below appear nowhere.
            val others = it.filter { it.rank > 3 }
            usersAdapter.submitList(others)
            // Visible rows of the user list: fewer when the current user is ranked
            val maxRow = if (notify?.rankInfo?.find { it.uid == ProfileManager.getMyUid() } != null) 2 else 3
            // Height shows at least one row and at most maxRow, at 68dp each; e.g. 5 others with
            // the user ranked gives min(5, 2) = 2 rows, 136dp, and no others gives one 68dp row
            // for the empty tips.
            val minRow = others.size.coerceAtLeast(1).coerceAtMost(maxRow)
            binding.rvUsers.updateLayoutParams {
                height = ScreenUtil.dp(minRow * 68f)
            }
            // The empty tips are only ever shown here, never hidden again.
            if (others.isEmpty()) {
                show(binding.tvNoUserTips)
            }
        }
    }

    private fun onCloseClick() {
        // Closing simply dismisses; no result is passed back to the caller.
        dismiss()
    }
}
