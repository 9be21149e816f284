/*
 * Shows a newer level-up popup from the same "upgrade_notify" parcelable and fills three texts
 * with the current level. Without reward items it shows a description line; with them it shows a
 * horizontal reward list between edge masks. "Get it" opens "/levelDetail" with the user's uid, a
 * dialog flag and the level, while the close icon only dismisses. It also decodes a medal SVGA
 * asset asynchronously, writes "LV" plus the level into it, plays it and runs a pop-in scale on
 * the same view.
 */
package com.lanlatix.alrivio.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isActiveWithView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.module.reward.data.RewardDetailData as UserLevelConfigRewardData
import com.lanlatix.alrivio.level.databinding.DialogLevelUpgradeNewBinding
import com.lanlatix.alrivio.profile.ProfileManager
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import click.onClick
import density.DensityUtils
import dialogs.ShowableDialog
import reward.LevelRewardItemViewBinder
import viewutil.hide
import viewutil.show

class LevelUpgradeDialogNew : BaseDialogFragment(R.layout.dialog_level_upgrade_new), ShowableDialog {

    private var notify: LevelUpgradeNotify? = null
    /**
     * Created once with the fragment and attached to the list only when reward items exist.
     */
    private val listAdapter = MultiTypeAdapter()

    private val binding by viewBinding(DialogLevelUpgradeNewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        notify = arguments?.getParcelable("upgrade_notify")
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    /**
     * Pop-in effect. Both axes grow from 0 to 1.2 over 300 ms, then settle from 1.2 to 1 over 200
     * ms, for 500 ms in total.
     */
    private fun startAnimation(view: View) {
        val scaleXAnimatorBig = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f)
        val scaleYAnimatorBig = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f)
        val scaleXAnimatorSmall = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f)
        val scaleYAnimatorSmall = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f)

        scaleXAnimatorBig.duration = 300
        scaleYAnimatorBig.duration = 300
        scaleXAnimatorSmall.duration = 200
        scaleYAnimatorSmall.duration = 200

        val animatorSetBig = AnimatorSet()
        animatorSetBig.playTogether(scaleXAnimatorBig, scaleYAnimatorBig)

        val animatorSetSmall = AnimatorSet()
        animatorSetSmall.playTogether(scaleXAnimatorSmall, scaleYAnimatorSmall)

        val animatorSet = AnimatorSet()
        // Sequential play ensures the settle step starts only after the grow step finishes.
        animatorSet.playSequentially(animatorSetBig, animatorSetSmall)

        animatorSet.start()
    }

    override fun initViews() {
        binding.levelUpgradeTip.text =
            ResourceUtils.getString(R.string.level_upgrades_to_level, notify?.curLevel ?: "")
        binding.levelUpgradeTipDesc.text = ResourceUtils.getString(
            R.string.level_congratulations_to_unlock,
            notify?.curLevel ?: ""
        )
        binding.rewardListTip.text = ResourceUtils.getString(
            R.string.level_congratulations_to_unlock_level_gift,
            notify?.curLevel ?: ""
        )

        // A null list and an empty list both lead to the description-only layout.
        if (notify?.rewardItems.isNullOrEmpty()) {
            binding.levelUpgradeTipDesc.show()
        } else {
            binding.levelUpgradeTipDesc.hide()

            binding.rewardListTipGroup.show()
            binding.levelUpgradeRewardList.show()
            binding.viewMaskLeft.show()
            binding.viewMaskRight.show()

            binding.levelUpgradeRewardList.adapter = listAdapter
            binding.levelUpgradeRewardList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // The binder is registered before the items are set, so each reward data item is drawn
            // by LevelRewardItemViewBinder.
            listAdapter.register(UserLevelConfigRewardData::class.java, LevelRewardItemViewBinder())

            listAdapter.setItems(notify?.rewardItems ?: emptyList())
            listAdapter.notifyDataSetChanged()
        }
        binding.tvGetIt.onClick {
            context?.let {
                // The level is passed as the reward type, or 0 when notify is missing.
                Router.injector.build(it, "/levelDetail")
                    .withLong("extra_uid", ProfileManager.getMyUid())
                    .withBoolean("level_dialog", true)
                    .withInt("level_reward_type", notify?.curLevel ?: 0)
                    .start()
            }
            dismiss()
        }
        binding.ivClose.onClick {
            dismiss()
        }

        // Decoding runs asynchronously, so the callback can arrive after the dialog has closed.
        parser.decodeFromAssets(
            "level_upgrade_medal_content.svga",
            object : SVGAParser.ParseCompletion {
                // On failure nothing is shown in the medal view, and there is no retry.
                override fun onError() {
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Skips all binding access if the fragment or its view is already gone.
                    if (!isActiveWithView()) return
                    val dynamicEntity = SVGADynamicEntity()
                    val textPaint = TextPaint()
                    // 18 dp is converted to pixels for the medal text size.
                    textPaint.textSize = DensityUtils.dp2px(18).toFloat()
                    textPaint.isFakeBoldText = true
                    textPaint.color = Color.WHITE
                    textPaint.textAlign = Paint.Align.CENTER
                    // For curLevel 5 the injected text is "LV5", drawn centered in the slot keyed
                    // "lvtanchuang".
                    dynamicEntity.setDynamicText("LV${notify?.curLevel}", textPaint, "lvtanchuang")
                    binding.levelUpgradeView.setVideoItem(videoItem, dynamicEntity)
                    binding.levelUpgradeView.startAnimation()
                    // The SVGA playback and the view's scale pop run at the same time.
                    startAnimation(binding.levelUpgradeView)
                }
            }
        )
    }

    fun dismissDialog() {
        dismiss()
    }
}
