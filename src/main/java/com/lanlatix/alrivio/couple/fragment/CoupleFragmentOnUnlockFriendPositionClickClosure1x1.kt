package com.lanlatix.alrivio.couple.fragment

import app.settings.Result2 as Resource2
import ui.toast.showToast as toastResult

/**
 * 定义解锁好友位置结果的实现类
 */
internal class CoupleFragmentOnUnlockFriendPositionClickClosure1x1(
    private val fragment: CoupleFragment
) : Function1<Resource2<out Any>, Unit> {
    /**
     * The toast is shown for every result, and the intimacy info is fetched again only on Success.
     */
    override fun invoke(result: Resource2<out Any>) {
        result.toastResult()
        if (result is Resource2.Success) {
            fragment.getIntimacyInfo()
        }
    }
}
