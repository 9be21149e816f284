/*
 * Handles the result of a close request. Success hides the component's root view, failure shows an
 * error toast, and any other state changes nothing.
 */
package com.lanlatix.alrivio.room.cyrivan

import app.settings.Result2 as Resource2
import toast.ToastUtil
import viewutil.ViewVisibilityUtils

internal class RoomCyriVanCompCloseCyriVanClosure1x1(private val comp: RoomCyriVanComp) : (Resource2<*>) -> Unit {
    override fun invoke(result: Resource2<*>) {
        when (result) {
            is Resource2.Success -> {
                ViewVisibilityUtils.hide(comp.binding.root)
            }

            is Resource2.Failure -> {
                ToastUtil.showError(result)
            }

            else -> {}
        }
    }
}
