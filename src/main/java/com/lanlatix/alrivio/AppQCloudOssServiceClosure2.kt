/*
 * Creates the object storage service by giving QCloudOssService.create a new QCloudOssConfig on
 * every invocation.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.oss.IOssService
import com.lanlatix.frame.oss.tencent.QCloudOssService
import com.lanlatix.alrivio.oss.QCloudOssConfig

internal object AppQCloudOssServiceClosure2 : (() -> IOssService){
    override fun invoke(): IOssService = QCloudOssService.create(QCloudOssConfig())
}
