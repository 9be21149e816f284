package com.lanlatix.frame.router

import com.lanlatix.alrivio.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.alrivio.operation.signinreward.fragment.SignInEntryFragment

/**
 * Route table of the operation pop-ups: the daily sign-in entry and dialog.
 */
class RouterInit_operation : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/operation/sign_in_reward_entry" to SignInEntryFragment::class.java,
        "/operation/sign_in_reward_dialog" to SignRewardDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
