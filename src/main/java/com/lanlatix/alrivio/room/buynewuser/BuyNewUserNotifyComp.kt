/*
 * Shows a one-time prompt about new-user coins when a room component is created, and preloads a
 * coin effect video. onCreate runs a chain of guards, syncs the wallet, and starts the download.
 * If the user registered today, it observes the BUY_NEW_USER decor. A Success whose decor allows
 * the notice posts a delayed runnable. The runnable adds a routed fragment only if the coin
 * balance is positive. The companion flag and RoomLocalService.buyNewClicked stop later components
 * from repeating the prompt, and onDestroy cancels a pending runnable.
 */
package com.lanlatix.alrivio.room.buynewuser

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router as RouterInjector
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.BuyNewUserDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import resource.GiftResType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import app.settings.Result2 as Resource

class BuyNewUserNotifyComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Looked up lazily from viewModelStoreOwner on first use; it may be null, so callers use safe
     * calls and skip the work when it is absent.
     */
    private val userDecorViewModel by lazy { ProfileManager.getUserDecorViewModel(viewModelStoreOwner) }
    private val effectViewModel by activityViewModels<EffectViewModel>()
    private val walletViewModel by lazy { WalletModule.getWalletViewModel(viewModelStoreOwner) }
    /**
     * Runs 30 seconds after the decor check. It returns early when the coin balance is zero or
     * negative, or when the route gives no fragment. Otherwise it adds the fragment into
     * R.id.fragment_buy_new_user_coins and sets the shared bubbleShown flag.
     */
    private val showBubbleRunnable by lazy {
        Runnable {
            when {
                (WalletModule.getBalance(Currency.Coin) <= 0L) -> {
                    return@Runnable
                }
                else -> {
                    val fragment = RouterInjector.getFragment("/room/buy_new_user_coins_notify") as BaseFragment?
                    if (fragment == null) {
                        return@Runnable
                    }
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.fragment_buy_new_user_coins, fragment)
                    // Allowing state loss lets the delayed add go through even if the host state
                    // was already saved when the runnable fires.
                    transaction.commitAllowingStateLoss()
                    bubbleShown = true
                }
            }
        }
    }

    private val isInRoom: Boolean
        get() = RoomManager.isInRoom()

    /**
     * The guards run in order: in a room, bubble already shown in this process, or the prompt
     * already clicked. Any one of them ends the method before the wallet sync or the download
     * starts.
     */
    private fun showBuyNewUserEffect() {
        when {
            isInRoom -> {
                return
            }

            bubbleShown -> {
                return
            }

            RoomLocalService.buyNewClicked -> {
                return
            }

            else -> {
                walletViewModel?.syncBalance()
                val url = getIOssService().getObjectUrl("/big_img/new/coin_effect_new.mp4")
                effectViewModel.downloadResource(url, TaskPriority.HIGH, GiftResType())

                val userInfo = ProfileManager.getMyUserInfo()
                // Only a non-null registerTs that DateFormatter treats as today counts. A null
                // user info or timestamp compares null == true, which is false, so the user is
                // treated as not new.
                val isNewUser = userInfo?.registerTs?.let { DateFormatter.isToday(it) } == true
                if (!isNewUser) {
                    return
                } else {
                    userDecorViewModel?.getDecor(ProfileManager.getMyUid(), DecorType.BUY_NEW_USER, false)
                        ?.observe(lifecycleOwner) {
                            if (it is Resource.Success) {
                                val bindNewUserDecor = it.data as? BuyNewUserDecor
                                if (bindNewUserDecor?.canShowNotify() == true) {
                                    // Delay is 30 * 1000L = 30,000 ms; each Success emission that
                                    // passes canShowNotify posts the runnable again.
                                    postDelayed(showBubbleRunnable, 30 * 1000L)
                                }

                            }
                            if (it is Resource.Failure) {
                            }

                        }
                }
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        showBuyNewUserEffect()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending runnable so it cannot add the fragment after this component is
        // destroyed.
        removeCallbacks(showBubbleRunnable)

    }

    companion object {

        /**
         * Kept in the companion object, so it is shared by every instance for the life of the
         * process; once true, showBuyNewUserEffect stops at its second guard.
         */
        private var bubbleShown = false

    }
}
