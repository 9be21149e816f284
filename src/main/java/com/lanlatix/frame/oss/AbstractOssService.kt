/*
 * Base OSS service that forwards upload results and cancellations to callbacks on the config from
 * getConfig.
 */
package com.lanlatix.frame.oss

import config.OssConfig

abstract class AbstractOssService(private val config: OssConfig) : IOssService {

    abstract fun getConfig(): OssConfig

    fun notifyUploadObjEnd(objName: String, errorCode: String = "") {
        // An empty errorCode means success.
        if (errorCode.isEmpty()) getConfig().onSuccess(objName) else getConfig().onError(objName, errorCode)
    }

    fun cancelUploadObj(objName: String) {
        getConfig().onCancel(objName)
    }
}
