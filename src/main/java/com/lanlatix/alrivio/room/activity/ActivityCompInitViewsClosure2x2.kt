/*
 * Handles a request result by clearing the component's loading state and showing a toast for the
 * result.
 */
package com.lanlatix.alrivio.room.activity

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class ActivityCompInitViewsClosure2x2(val activityComp: ActivityComp) : Function1<Resource<*>, Unit> {
    override fun invoke(result: Resource<*>) {
        activityComp.setLoading(false)
        ToastUtil.showResultToast(result)
    }
}
