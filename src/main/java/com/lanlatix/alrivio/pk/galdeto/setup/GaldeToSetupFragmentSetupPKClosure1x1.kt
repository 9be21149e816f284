/*
 * A callback for a result of any type: it first refreshes the fragment for the new PK status, then
 * shows the result through ToastUtil.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class GaldeToSetupFragmentSetupPKClosure1x1(private val fragment: GaldeToSetupFragment) : (Resource2<*>) -> Unit {
    override fun invoke(result: Resource2<*>) {
        //pk状态改变，更新页面显示
        fragment.updateWithPKStatus()
        //提示结果
        ToastUtil.showResult(result)
    }
}
