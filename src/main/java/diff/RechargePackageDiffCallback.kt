package diff

import androidx.recyclerview.widget.DiffUtil
import app.recharge.RechargePackageConfig
import rechargeconfig.RechargePackageUtils

/**
 * Rewards of the recharge package offer are the same item by their kind and name; their contents
 * by every field.
 */
class RechargePackageDiffCallback : DiffUtil.ItemCallback<RechargePackageConfig>() {
    override fun areItemsTheSame(oldItem: RechargePackageConfig, newItem: RechargePackageConfig): Boolean =
        oldItem.rewardType == newItem.rewardType && oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: RechargePackageConfig, newItem: RechargePackageConfig): Boolean =
        RechargePackageUtils.isSameConfig(oldItem, newItem)
}
