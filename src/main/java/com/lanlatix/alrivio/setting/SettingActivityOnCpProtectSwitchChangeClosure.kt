/*
 * Passes the received Boolean result straight to ToastUtil.showResult; no success or failure
 * branch is taken here.
 */
package com.lanlatix.alrivio.setting

import app.settings.Result2 as Resource
import toast.ToastUtil

internal object SettingActivityOnCpProtectSwitchChangeClosure: Function1<Resource<Boolean>, Unit> {
    override fun invoke(result: Resource<Boolean>) {
        ToastUtil.showResult(result)
    }
}
