/*
 * Handles the outcome of an invitation request: success shows the fragment's invitation-sent tip,
 * failure shows the error as a toast, and any other state is ignored.
 */
package com.lanlatix.alrivio.couple.fragment

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class SearchUserResultCallback(
    private val fragment: LoveHouseNoCoupleFragment
) : Function1<Resource<Any?>, Unit> {

    override fun invoke(result: Resource<Any?>) {
        when (result) {
            is Resource.Success -> {
                fragment.showInvitationSendTip()
            }
            is Resource.Failure -> {
                ToastUtil.showError(result)
            }
            else -> {}
        }
    }
}
