package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.socket.Response as ApiResponse
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Rlt
import ui.toast.showFailure as showErrorToast

/**
 * Acts on the result of unlocking a position: on success sends a friend invite, on failure reports
 * the error.
 */
internal class CoupleManagerUnlockPositionAndInviteFriendClosure1x1(
    private val unlockRlt: Rlt<ApiResponse<Any?>>,
    private val manager: CoupleManager,
    private val inviteUid: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (unlockRlt) {
            is Rlt.Success -> {
                manager.sendInviteAndTip(inviteUid, CoupleType.Friend, ResourceUtils.getString(R.string.couple_unlock_and_invite_friend_success))
            }
            is Rlt.Failure -> {
                when (unlockRlt.error) {
                    is CurrencyNotSufficientError -> {
                        // Not enough currency opens the wallet prompt instead of a toast; with no
                        // activity nothing is shown.
                        val activity = AppUtil.currentActivity() as? FragmentActivity? ?: return
                        WalletModule.showCurrencyNotSufficient(activity, activity.supportFragmentManager, CommonThemeColor.RED)
                        return
                    }
                }
                // Every other failure ends in a generic error toast.
                unlockRlt.showErrorToast()
            }
        }
    }
}
