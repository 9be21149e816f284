/*
 * Handles a boolean Result2 by dismissing the fragment's dialog on success and passing any other
 * result to ToastUtil.showResult.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class RoomSettingFragmentInitViewsClosure12x1(private val fragment: RoomSettingFragment) : (Resource2<Boolean>) -> Unit {
    override fun invoke(r: Resource2<Boolean>) {
        if (r is Resource2.Success) {
            fragment.dialogViewModel?.dismiss()
        } else {
            ToastUtil.showResult(r)
        }
    }
}
