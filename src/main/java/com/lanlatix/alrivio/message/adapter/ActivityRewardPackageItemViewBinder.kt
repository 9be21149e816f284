/*
 * Renders one reward package cell in the nested grid: an icon on a shared background drawable,
 * plus a caption built from the item's validity, amount and count. The caption uses a day duration
 * when validity is positive, a permanent label when it is zero or negative, and otherwise the
 * amount shortened to millions once it reaches 1,000,000. A count above one is appended as "xN";
 * without it, an "x" prefix is put before the text, except for the permanent label.
 */
package com.lanlatix.alrivio.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R
import databinding.ActivityRewardPackageItemBinding
import density.DensityUtils
import formatter.NumberFormatter
import lazyutil.createLazy
import model.ActivityRewardPackageItem

class ActivityRewardPackageItemViewBinder : BaseItemBinder<ActivityRewardPackageItem, ActivityRewardPackageItemViewBinder.PackageViewHolder>() {

    /**
     * Built from a 4dp value and a color resource; one instance is set as background on every cell
     * of this binder.
     */
    private val iconBg by createLazy {
        DrawableBuilder().A()
            .l(DensityUtils.dp2px(4))
            .G(ResourceUtils.getColor(R.color.color_338CF1ED))
            .g()
    }

    inner class PackageViewHolder(binding: ActivityRewardPackageItemBinding) :
        BaseViewHolder<ActivityRewardPackageItemBinding>(binding) {

        /**
         * Values below 1,000,000 are shown in full, e.g. 999999 stays "999999"; 2500000 becomes
         * formatDecimal(2.5) followed by "M".
         */
        fun formatCount(count: Long): String {
            return if (count < 1_000_000) {
                count.toString()
            } else {
                NumberFormatter.formatDecimal(count.toFloat() / 1_000_000) + "M"
            }
        }

        fun bindItem(item: ActivityRewardPackageItem) {
            binding.clAll.background = iconBg
            binding.iconIv.setImageUrl(item.iconUrl)

            // A count of 3 gives "x3"; 0 or 1 gives an empty suffix.
            val count = if (item.count > 1) "x" + item.count else ""

            var date: String = ""
            var hasPrefix = true
            val validityDays = item.validity
            if (validityDays != null && validityDays > 0) {
                // Validity is multiplied by 1000 before being passed to formatDays.
                date = ResourceUtils.getString(R.string.common_days, DateFormatter.formatDays(validityDays * 1000))
            } else if (validityDays != null && validityDays <= 0) {
                date = ResourceUtils.getString(R.string.common_expire_permanent)
                hasPrefix = false
            } else {
                item.amount?.let {
                    date = formatCount(it)
                }
            }

            // Traces: amount 500 and no count gives "x500"; permanent with no count gives the
            // label alone; any date with count 3 gives "<date> x3".
            if (count.isEmpty()) {
                val xPrefix = if (hasPrefix) "x" else ""
                binding.tvDate.text = "${xPrefix}$date"
            } else {
                binding.tvDate.text = "$date $count"
            }
        }
    }

    override fun onBindViewHolder(holder: PackageViewHolder, item: ActivityRewardPackageItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PackageViewHolder {
        return PackageViewHolder(ActivityRewardPackageItemBinding.inflate(inflater, parent, false))
    }

}
