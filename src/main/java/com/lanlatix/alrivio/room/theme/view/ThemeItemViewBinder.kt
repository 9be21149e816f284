/*
 * Binds theme entries into two-column cards for a room theme list. onBindViewHolder calls
 * ViewHolder.update to set every view from the ThemeInfo, then wires the card tap. update runs
 * three passes in order: usage status, then decoration rules, then custom-upload approval, each
 * later pass overriding the use-area visibility and styling set earlier. Taps, previews and
 * deletes go to the ThemeClickListener passed in.
 */
package com.lanlatix.alrivio.room.theme.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.theme.data.ThemeApprovalStatus
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemeStatus
import click.clicks
import roombinding.ThemeItemBinding
import viewutil.gone
import viewutil.setVisible
import viewutil.visible
import themelistener.ThemeClickListener

class ThemeItemViewBinder(private val themeItemListener: ThemeClickListener) :
    BaseItemBinder<ThemeInfo, ThemeItemViewBinder.ViewHolder>() {

    /**
     * Computed once when the companion is first used and shared by every card; e.g. a 1080 screen
     * with dp(40f) returning 120 gives (1080 - 120) / 2 = 480.
     */
    companion object {
        // 两列布局：屏幕宽度减去40dp间距后平分
        val itemWidth: Int = (ScreenUtil.getScreenWidth() - ScreenUtil.dp(40f)) / 2
    }


    /**
     * The listener is replaced on every bind so a recycled card acts on its current item. Custom
     * themes under review or failed audit swallow the tap; all other themes go to onThemeClick.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ThemeInfo) {
        holder.update(item)
        holder.binding.root.setOnClickListener {
            if (item.isCustom()){
                if (item.isUnderReviewOrAuditNotPassed()) return@setOnClickListener
            }
            themeItemListener.onThemeClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ThemeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Visibility of each view is set on every path so a recycled card does not keep a previous
     * theme's state.
     */
    inner class ViewHolder(binding: ThemeItemBinding) :
        BaseViewHolder<ThemeItemBinding>(binding) {

        fun update(themeInfo: ThemeInfo) {
            // Width is forced on each bind so both columns share the width computed in the
            // companion.
            val layoutParams = binding.root.layoutParams
            layoutParams.width = itemWidth
            binding.root.layoutParams = layoutParams

            val remainTime = themeInfo.remainTime
            // Default themes and non-positive remaining time hide the countdown; otherwise
            // remainTime is treated as seconds, e.g. 86400 becomes 86400000 ms before the day
            // conversion.
            if (themeInfo.isDefault() || remainTime <= 0) {
                binding.ivTimeIcon.visibility = View.GONE
                binding.tvDays.visibility = View.GONE
                binding.tvDaysUnit.visibility = View.GONE
            }else{
                binding.ivTimeIcon.visibility = View.VISIBLE
                binding.tvDays.visibility = View.VISIBLE
                binding.tvDays.text = ResourceUtils.getString(R.string.room_theme_days, DateFormatter.millisToDaysCeil(themeInfo.remainTime * 1000L))
                binding.tvDaysUnit.visibility = View.VISIBLE
            }

            binding.ivTheme.setForceStaticImage(true)
            // Default themes show the bundled background drawable; others load themeImage from its
            // URL.
            if (themeInfo.isDefault()) {
                binding.ivTheme.setActualImageResource(R.drawable.room_default_bg)
            } else {
                binding.ivTheme.setImageUrl(themeInfo.themeImage)
            }

            // IN_USE shows the in-use badge with its icon, NO_IN_USE shows the use button, and any
            // other status shows the lock and hides the use area. Each branch hides
            // tvApprovalStatus so only the custom pass below can reveal it.
            when (themeInfo.status) {
                ThemeStatus.IN_USE.status -> {
                    binding.ivLock.gone()
                    binding.tvApprovalStatus.visibility = View.GONE
                    binding.clUseStatus.visibility = View.VISIBLE
                    binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_using_bg)
                    binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.room_theme_using_left_ic, 0, 0, 0)
                    binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_using)
                    binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                }

                ThemeStatus.NO_IN_USE.status -> {
                    binding.ivLock.gone()
                    binding.tvApprovalStatus.visibility = View.GONE
                    showUseButton(binding)
                    binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                }

                else -> {
                    binding.ivLock.visible()
                    binding.tvApprovalStatus.visibility = View.GONE
                    binding.clUseStatus.visibility = View.GONE
                }
            }

            // Overrides the use-area visibility from the status pass: locked decoration themes
            // show the preview icon instead, and the level badge shows userLevelMin.
            if (themeInfo.isDecoration()) {
                binding.ivPreview.setVisible(themeInfo.isLocked())
                binding.clUseStatus.setVisible(!themeInfo.isLocked())  //未锁定的道具主题才显示使用
                binding.ivPreview.clicks {
                    themeItemListener.onThemePreviewClick(themeInfo)
                }
                binding.levelView.visible()
                binding.levelView.updateLevel(themeInfo.userLevelMin)
            } else {
                binding.levelView.gone()
                binding.ivPreview.gone()
                binding.clUseStatus.setVisible(themeInfo.status == ThemeStatus.IN_USE.status || themeInfo.status == ThemeStatus.NO_IN_USE.status)
            }

            // 上传的主题
            if (themeInfo.isCustom()){
                // Both listed approval states reveal the label and reset the use area to the use
                // button with color_80FFFFFF text, even over an in-use badge or a locked
                // decoration; other approval values leave earlier passes as they were.
                when(themeInfo.approvalStatus){
                    ThemeApprovalStatus.UNDER_REVIEW.status ->{
                        binding.tvApprovalStatus.visibility = View.VISIBLE
                        binding.tvApprovalStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_under_review)
                        binding.tvApprovalStatus.setBackgroundResource(R.drawable.room_theme_under_review_bg)
                        showUseButton(binding)
                        binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                    }

                    ThemeApprovalStatus.AUDIT_NOT_PASSED.status ->{
                        binding.tvApprovalStatus.visibility = View.VISIBLE
                        binding.tvApprovalStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_audit_not_passed)
                        binding.tvApprovalStatus.setBackgroundResource(R.drawable.room_theme_audit_not_passed_bg)
                        showUseButton(binding)
                        binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                    }
                }
                // Delete is offered only on custom themes, with its listener rebound to the
                // current item.
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivDelete.setOnClickListener {
                    themeItemListener.onDeleteThemeClick(themeInfo)
                }
            }else {

                binding.ivDelete.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by the NO_IN_USE and approval branches; clearing compound drawables stops an in-use
     * icon from a recycled card staying, and text color is left for each caller to set.
     */
    private fun showUseButton(binding: ThemeItemBinding) {
        binding.clUseStatus.visibility = View.VISIBLE
        binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_use_bg)
        binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_use)
    }
}
