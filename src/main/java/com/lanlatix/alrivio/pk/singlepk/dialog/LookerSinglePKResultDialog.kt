/*
 * Shows a result dialog at the bottom of the screen for a finished single PK. It draws both sides'
 * scores as a split progress bar, shows each avatar with a win, lose or draw badge, and lists each
 * side's ranked contributors. initViews sets up the gradients, the confirm button and two
 * independent adapters. loadData then reads singlePKInfo, which must already be set, and fills the
 * views from it. The winner goes in the left views and the loser in the right, and a null pkWinner
 * switches both sides to draw artwork.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.module.room.data.DiffableItem as ContributionItem
import pkmodel.ContributionRankItem
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import com.lanlatix.alrivio.pk.singlepk.adapter.ContributionRankItemBinder
import decoration.SpaceItemDecoration2
import databinding.DialogLookerSinglePkResultBinding
import common.fastLazy
import gradient.ProgressGradient
import binder.PlayCenterItemBinder as ContributionItemBinder
import viewutil.gone
import viewutil.invisible
import viewutil.visible

class LookerSinglePKResultDialog : BaseDialogFragment(R.layout.dialog_looker_single_pk_result) {

    /**
     * Holds all the data the dialog shows; if it is still null when loadData runs, the dialog
     * dismisses itself without filling any view.
     */
    var singlePKInfo: SinglePKInfo? = null

    private val binding by viewBinding(DialogLookerSinglePkResultBinding::bind)

    /**
     * Fire marker width in pixels, halved later so the marker is centred on the progress boundary.
     */
    private val pkFireWidth = ResourceUtils.getDimension(R.dimen.pk_single_pk_fire_width)

    /**
     * Each side has its own adapter, so submitting one side's list never replaces the other side's
     * rows.
     */
    private val winnerContributionListAdapter: MultiTypeListAdapter<ContributionItem> by fastLazy {
        MultiTypeListAdapter(ContributionItemBinder())
    }

    private val loserContributionListAdapter: MultiTypeListAdapter<ContributionItem> by fastLazy {
        MultiTypeListAdapter(ContributionItemBinder())
    }

    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun initViews() {
        super.initViews()
        binding.pkProgressView.setGradient(
            //胜利方
            ProgressGradient(
                listOf(Color.parseColor("#FFB6110A"), Color.parseColor("#FFFF2D24")),
                listOf(0f, 1f)
            ),
            //失败方
            ProgressGradient(
                listOf(Color.parseColor("#FF0F33B0"), Color.parseColor("#FF2F5AF4")),
                listOf(0f, 1f)
            )
        )
        binding.confirmBtn.setOnClickListener {
            // Asks the manager to remove this PK by its id before closing; when the info or pkId
            // is null, the button only dismisses.
            singlePKInfo?.pkId?.let { getSinglePKManager().notifySinglePKShouldRemove(it) }
            dismiss()
        }
        // Both lists hold ContributionRankItem rows, so each adapter needs this binder registered
        // before any submitList call.
        winnerContributionListAdapter.register(
            ContributionRankItem::class.java,
            ContributionRankItemBinder()
        )
        loserContributionListAdapter.register(ContributionRankItem::class.java, ContributionRankItemBinder())

        binding.winnerContributionRv.apply {
            adapter = winnerContributionListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(5f)))
        }
        binding.loserContributionRv.apply {
            adapter = loserContributionListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(5f)))
        }
    }

    override fun loadData() {
        super.loadData()
        val singlePKInfo = singlePKInfo
        if (singlePKInfo == null) {
            dismiss()
            return
        }
        // A null pkWinner counts as a draw, but the winner and loser info objects are still read
        // as the left and right sides.
        val isDraw = singlePKInfo.pkWinner == null
        // Scores are truncated to Int, so 12.9 against 3.2 is drawn as 12 against 3.
        binding.pkProgressView.setProgress(
            singlePKInfo.winnerPKUserInfo.score.toInt(),
            singlePKInfo.loserPKUserInfo.score.toInt()
        )
        // Posted so the bar has been laid out and startProgressLength is known; the guard skips
        // the update if the view was destroyed in the meantime.
        binding.pkProgressView.post {
            if (!isViewCreated()) return@post
            // Centres the fire on the split point: with a start length of 300px and a 40px fire,
            // translationX becomes 280.
            var translateX =
                binding.pkProgressView.startProgressLength - pkFireWidth / 2
            if (ScreenUtil.isRtl()) {
                // In RTL the start section grows from the right, so the offset is mirrored.
                translateX = -translateX
            }
            binding.pkFire.translationX = translateX
        }
        // When userInfo is null this whole block is skipped, leaving the avatar, name and badge as
        // the layout defines them.
        singlePKInfo.winnerPKUserInfo.userInfo?.apply {
            binding.leftAvatar.setImageUrl(url)
            binding.leftName.text = name
            // 调整头像位置
            binding.leftAvatar.layoutParams = (binding.leftAvatar.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    if (isDraw) {
                        topMargin = ScreenUtil.dp2px(5f)
                        leftMargin = ScreenUtil.dp2px(2f)
                    } else {
                        topMargin = ScreenUtil.dp2px(10f)
                        leftMargin = 0
                    }
                }
            if (isDraw) {
                binding.leftResultIv.setImageResource(R.drawable.pk_single_pk_result_draw_af)
            } else {
                binding.leftResultIv.setImageResource(R.drawable.pk_single_pk_result_winner_af)
            }
        }
        singlePKInfo.loserPKUserInfo.userInfo?.apply {
            binding.rightAvatar.setImageUrl(url)
            binding.rightName.text = name
            // 调整头像位置
            binding.rightAvatar.layoutParams = (binding.rightAvatar.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    leftMargin = if (isDraw) {
                        ScreenUtil.dp2px(2f)
                    } else {
                        ScreenUtil.dp2px(1f)
                    }
                }
            if (isDraw) {
                binding.rightResultIv.setImageResource(R.drawable.pk_single_pk_result_draw_af)
            } else {
                binding.rightResultIv.setImageResource(R.drawable.pk_single_pk_result_lose_af)
            }
        }
        // 赢家MVP
        val winnerContributionList =
            singlePKInfo.winnerPKUserInfo.contributeList?.mapIndexed { index, contributeInfo ->
                ContributionRankItem(contributeInfo, index + 1)
            }?.toMutableList() ?: mutableListOf()
        // Ranks start at 1 in list order; with no contributors the placeholder shows and the list
        // turns invisible, keeping its space instead of collapsing.
        if (winnerContributionList.isEmpty()) {
            binding.winnerNoMvpCl.visible()
            binding.winnerContributionRv.invisible()
        } else {
            binding.winnerNoMvpCl.gone()
            binding.winnerContributionRv.visible()
            winnerContributionListAdapter.submitList(winnerContributionList)
        }
        // A draw gives both sides the same frame and label backgrounds; otherwise each side gets
        // its own.
        if (isDraw) {
            // 平局MVP
            binding.winnerMvpCl.setBackgroundResource(R.drawable.pk_draw_mvp_cl_bg)
            binding.loserMvpCl.setBackgroundResource(R.drawable.pk_draw_mvp_cl_bg)
            binding.winnerMvpLabel.setBackgroundResource(R.drawable.pk_draw_mvp_bg)
            binding.loserMvpLabel.setBackgroundResource(R.drawable.pk_draw_mvp_bg)
        } else {
            // 胜负MVP
            binding.winnerMvpCl.setBackgroundResource(R.drawable.pk_winner_mvp_cl_bg)
            binding.loserMvpCl.setBackgroundResource(R.drawable.pk_loser_mvp_cl_bg)
            binding.winnerMvpLabel.setBackgroundResource(R.drawable.pk_winner_mvp_bg)
            binding.loserMvpLabel.setBackgroundResource(R.drawable.pk_svp_bg)
        }
        // 输家MVP
        val loserContributionList =
            singlePKInfo.loserPKUserInfo.contributeList?.mapIndexed { index, contributeInfo ->
                ContributionRankItem(contributeInfo, index + 1)
            }?.toMutableList() ?: mutableListOf()
        // Same handling as the winner list, applied to the loser views.
        if (loserContributionList.isEmpty()) {
            binding.loserNoMvpCl.visible()
            binding.loserContributionRv.invisible()
        } else {
            binding.loserNoMvpCl.gone()
            binding.loserContributionRv.visible()
            loserContributionListAdapter.submitList(loserContributionList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width, with height wrapping the content, anchored to the bottom by the gravity set
        // below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Transparent window background so only the layout's own shapes show, over a 0.7 dim.
        window.setBackgroundDrawable(ColorDrawable(0))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.dimAmount = 0.7f
        // Writing the attributes back makes the window apply the new gravity and dim.
        window.attributes = layoutParams
    }
}
