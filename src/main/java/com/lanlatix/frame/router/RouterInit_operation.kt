package com.lanlatix.frame.router

import com.lanlatix.alrivio.operation.bigrmysterypackage.BigRMysteryPackageDialogFragment
import com.lanlatix.alrivio.operation.brironix.BriroNixDialog
import com.lanlatix.alrivio.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.alrivio.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.alrivio.operation.signinreward.fragment.SignInEntryFragment

/**
 * Route table of the operation pop-ups: the daily sign-in entry and dialog, the big R mystery package, the gift
 * wish, the recharge package offer.
 */
class RouterInit_operation : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/operation/sign_in_reward_entry" to SignInEntryFragment::class.java,
        "/operation/sign_in_reward_dialog" to SignRewardDialog::class.java,
        "/operation/big_r_mystery_package" to BigRMysteryPackageDialogFragment::class.java,
        "/operation/gift_wish" to BriroNixDialog::class.java,
        "/operation/recharge_package" to RechargePackageFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
