/*
 * Callback that hands every result to ToastUtil.handleResult, then calls onRefresh on the backpack
 * activity only when the result is a Resource.Success.
 */
package com.lanlatix.alrivio.backpack

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class BackpackActivityShowHostCpPartyDialogClosure1x1x1(private val activity: BackpackActivity) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        ToastUtil.handleResult(result)
        if (result is Resource.Success<*>) {
            activity.onRefresh()
        }
    }
}
