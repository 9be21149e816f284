package giftitem

import app.recharge.RechargePackageConfig

/**
 * The recharge-package entry shown first on the normal gift page.
 */
data class RechargeItem(val config: RechargePackageConfig) : GiftListItem()
