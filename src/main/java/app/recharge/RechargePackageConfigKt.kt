/*
 * Adds a field-by-field equality check across all eight RechargePackageConfig properties, combined
 * with && so it stops at the first mismatch.
 */
package app.recharge

fun RechargePackageConfig.isContentEqual(other: RechargePackageConfig): Boolean {
    return this.type == other.type &&
            this.entrance == other.entrance &&
            this.icon == other.icon &&
            this.desc == other.desc &&
            this.title == other.title &&
            this.rewardType == other.rewardType &&
            this.rewardValue == other.rewardValue &&
            this.coins == other.coins
}
