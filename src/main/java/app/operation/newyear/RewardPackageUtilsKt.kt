/*
 * Adds a field-by-field equality check for reward packages.
 */
package app.operation.newyear

import com.lanlatix.alrivio.module.operation.newyearrechargegift.data.RewardPackage

/**
 * Returns true only when type, name, URL, id, duration, rewardNum and num all match under ==, so a
 * single differing field gives false.
 */
fun RewardPackage.isSameReward(other: RewardPackage): Boolean {
    return rewardResourceType == other.rewardResourceType &&
            rewardResourceName == other.rewardResourceName &&
            rewardResourceUrl == other.rewardResourceUrl &&
            rewardResourceId == other.rewardResourceId &&
            rewardDuration == other.rewardDuration &&
            rewardNum == other.rewardNum &&
            num == other.num
}
