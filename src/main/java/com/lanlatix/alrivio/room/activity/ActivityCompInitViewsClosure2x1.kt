/*
 * Handles an activity request result by clearing the loading state and showing a result toast, and
 * on failure refreshes that activity in the view.
 */
package com.lanlatix.alrivio.room.activity

import activitydata.ActivityInfo
import com.lanlatix.alrivio.room.RoomManager
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class ActivityCompInitViewsClosure2x1(val activityComp: ActivityComp, val activityInfo: ActivityInfo) : Function1<Resource<*>, Unit> {
    override fun invoke(result: Resource<*>) {
        activityComp.setLoading(false)
        ToastUtil.showResultToast(result)
        if (result is Resource.Failure) {
            // When there is no current room id, 0 is passed as the room id.
            activityComp.getActivityView()?.refreshActivity(RoomManager.getRoomId() ?: 0L, activityInfo.id)
        }
    }
}
