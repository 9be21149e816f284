/*
 * Handles the invitation result. Success shows the activity's invitation-sent dialog, failure
 * shows a failure toast built from the result, and any other result does nothing.
 */
package com.lanlatix.alrivio.couple.activity

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class LoveHouseSearchResultHandler(
    private val activity: LoveHouseActivity
) : (Resource<*>) -> Unit {
    override operator fun invoke(result: Resource<*>) {
        when (result) {
            is Resource.Success -> {
                activity.showInvitedSentDialog()
            }

            is Resource.Failure -> {
                ToastUtil.showFailure(result)
            }
        }
    }
}
