/*
 * Sends any Resource2 result, whatever its payload type, directly to ToastUtil.showResultToast and
 * does nothing more with it.
 */
package com.lanlatix.alrivio.room.attr.info

import toast.ToastUtil
import app.settings.Result2 as Resource2

internal object RoomSummaryFragmentUnfollowUserClosure : Function1<Resource2<out Any>, Unit> {
    override fun invoke(result: Resource2<out Any>) {
        ToastUtil.showResultToast(result)
    }
}
