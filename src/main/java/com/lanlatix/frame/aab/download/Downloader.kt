/*
 * Contract for putting modules in a queue and stepping through it, implemented by
 * ModuleDownloader.
 */
package com.lanlatix.frame.aab.download

import com.lanlatix.frame.base2.DynamicModule

interface Downloader {
    /** 将模块进入队列下载 */
    fun enqueue(module: DynamicModule)
    /** 下载下一个, 下载类型 */
    fun downloadNext(type: DownloadType)
}
