/*
 * Shows a reward dialog when a new-user reward notice arrives. Building the manager registers an
 * inner listener with the app's HTTP service. Its onNotify passes the reward group to
 * notifyBuyNewUserRewardDialogStatus. That method switches to the UI dispatcher, looks up the
 * current activity and the routed dialog fragment, and shows the fragment with the rewards in its
 * arguments.
 */
package com.lanlatix.alrivio.operation.buynewuserreward.manager

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.RequestCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import kd.BuyNewUserRewardGroup
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pd.OperationHttpService
import com.lanlatix.alrivio.operation.buynewuserreward.data.BuyNewUserRewardConfig

class BuyNewUserRewardManager : CoroutineScope {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later notices can still
     * open dialogs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.main)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val operationHttpService by lazy {
        App.application.httpService.service(OperationHttpService::class.java)
    }

    private val rewardNotifyListener = RewardNotifyListener()

    init {
        // This runs on construction, so the first access to buyNewUserRewardManager is what starts
        // listening.
        App.application.httpService.registerDataModify(rewardNotifyListener)
    }

    fun notifyBuyNewUserRewardDialogStatus(buyNewUserRewardItem: BuyNewUserRewardGroup) {
        // If the current activity is not a FragmentActivity or the route yields no fragment,
        // nothing is shown.
        launch(Dispatcher.ui) {
            (AppUtil.getActivity() as? FragmentActivity)?.let {
                it.supportFragmentManager?.let { fm ->
                    (Router.getFragment("/operation/buy_new_user_reward_dialog") as BaseDialogFragment?)?.let { df ->
                        df.arguments = Bundle().apply {
                            // A null or empty reward list is stored as null. Otherwise its entries
                            // are copied into an ArrayList.
                            putParcelableArrayList(
                                "key_reward_list",
                                buyNewUserRewardItem.rewardList()?.takeIf { l -> l.isNotEmpty() }
                                    ?.let { l -> arrayListOf<BuyNewUserRewardConfig>().apply { addAll(l) } })
                        }
                        df.show(fm)
                    }
                }
            }
        }
    }

    // Shows the reward dialog when a new-user reward notice is pushed.
    private inner class RewardNotifyListener : RequestCallback<BuyNewUserRewardGroup> {
        override val notifyKey: String = "NEW_USER_REWARD_NOTIFY"

        override fun onNotify(data: BuyNewUserRewardGroup) {
            notifyBuyNewUserRewardDialogStatus(data)
        }

        override fun isValid(data: BuyNewUserRewardGroup?): Boolean = data != null
    }
}

/**
 * Built lazily, so one shared instance exists.
 */
val buyNewUserRewardManager by lazy { BuyNewUserRewardManager() }
