/*
 * Handles the relieve-couple request result: success opens the activity's release tip dialog, and
 * failure shows a failure toast built from the result.
 */
package com.lanlatix.alrivio.couple.activity

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class LoveHouseActivityOnRelieveCoupleClickClosure1x1(
    private val activity: LoveHouseActivity
) : (Resource<*>) -> Unit {
    override operator fun invoke(result: Resource<*>) {
        // A result that is neither success nor failure matches no branch and does nothing.
        when (result) {
            is Resource.Success -> {
                activity.showReleaseTipDialog()
            }

            is Resource.Failure -> {
                ToastUtil.showFailure(result)
            }
        }
    }
}
