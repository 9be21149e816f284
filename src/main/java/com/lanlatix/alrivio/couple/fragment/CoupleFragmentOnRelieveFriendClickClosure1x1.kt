/*
 * Handles the result of removing a friend. On success it asks the fragment to show the relieved
 * tip for CoupleType.Friend, and on failure it shows the failure toast.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.alrivio.couple.data.CoupleType
import app.settings.Result2 as Resource2
import ui.toast.showFailure as toastFailure

/**
 * 定义解除好友接口的回调
 */
internal class CoupleFragmentOnRelieveFriendClickClosure1x1(
    private val fragment: CoupleFragment
) : Function1<Resource2<out Any>, Unit> {
    override fun invoke(result: Resource2<out Any>) {
        // Any result that is neither Success nor Failure does nothing here.
        when (result) {
            is Resource2.Success -> fragment.showRelievedTip(CoupleType.Friend)
            is Resource2.Failure -> result.toastFailure()
        }
    }
}
