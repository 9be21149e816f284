/*
 * Sends an intimacy invitation for the searched user through the activity's couple view model and
 * observes the result, with the activity as lifecycle owner. On success it shows the
 * invitation-sent notice. On failure it checks the server code.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.network.data.ServerCode
import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class GuardActivityOnSearchUserResultClosure1x1(
    private val activity: GuardActivity,
    private val searchUid: Long
) : () -> Unit {
    override fun invoke() {
        activity.coupleViewModel.inviteIntimacy(searchUid, activity.coupleType)
            .observe(activity) { result ->
                if (result is Resource2.Success) {
                    activity.showInvitedSent()
                } else if (result is Resource2.Failure) {
                    // The protect-value-not-enough code switches to guarding the same user; any
                    // other code shows a failure toast. Results that are neither Success nor
                    // Failure are ignored.
                    when (result.error.serverCode) {
                        ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH.code -> {
                            activity.guardUser(searchUid)
                        }
                        else -> ToastUtil.showFailure(result)
                    }
                }
            }
    }
}
