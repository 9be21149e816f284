/*
 * Base for OSS configs that reports each upload outcome to the app's network service; @CallSuper
 * makes overrides keep that reporting.
 */
package com.lanlatix.alrivio.oss

import androidx.annotation.CallSuper
import com.lanlatix.alrivio.App
import config.OssConfig

abstract class BaseOssConfig: OssConfig() {
    @CallSuper
    override fun onSuccess(objName: String) {
        App.instance.networkService.reportSuccess()
    }

    @CallSuper
    override fun onError(objName: String, errCode: String) {
        App.instance.networkService.reportError()
    }
}
