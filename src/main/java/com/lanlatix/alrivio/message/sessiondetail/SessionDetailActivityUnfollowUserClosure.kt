/*
 * Shows a toast for any result, success or failure, by passing the whole result to the toast
 * helper.
 */
package com.lanlatix.alrivio.message.sessiondetail

import ui.toast.showToast as toast
import app.settings.Result2 as Resource

internal object SessionDetailActivityUnfollowUserClosure : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        result.toast()
    }
}
