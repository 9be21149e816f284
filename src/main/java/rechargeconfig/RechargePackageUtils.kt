package rechargeconfig

import app.recharge.RechargePackageConfig

object RechargePackageUtils {
    /**
     * Whether two entrance configs show the same offer, so a row showing one need not be redrawn.
     */
    fun isSameConfig(old: RechargePackageConfig, new: RechargePackageConfig): Boolean = old == new
}
