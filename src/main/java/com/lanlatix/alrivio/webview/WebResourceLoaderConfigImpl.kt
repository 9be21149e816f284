/*
 * Supplies the fixed settings the web resource loader reads: a 60-second timeout, the
 * FilePath.webPath cache directory, a cache cap of 20 * 1024 = 20480 KB (20 MB), and a one-host
 * set exposed as statUrls.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.webview.loader.LoaderConfig
import com.lanlatix.alrivio.webview.loader.LoaderType
import com.google.gson.reflect.TypeToken
import webconfig.WebConfig

/**
 * WebResourceLoader 配置实现类
 * 提供超时、缓存目录、缓存大小及 host 白名单配置
 */
class WebResourceLoaderConfigImpl : LoaderConfig {
    override val timeoutMillis: Long = 60 * 1000L
    /** 缓存最大大小（KB） */
    private val maxCacheSize = 20 * 1024L
    /** host 白名单 */
    private val hostWhitelist: Set<String> = setOf("static.media.example")
    override val statUrls: Set<String>
        get() = hostWhitelist

    override val cacheDir: String?
        get() = FilePath.webPath

    override val cacheSizeKb: Long
        get() = maxCacheSize

    override val loaderType: LoaderType
        get() {
            // The remote web config is parsed on every read, but the parsed result does not change
            // the returned type.
            val webConfig = globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_WEB_CONFIG)?.getOrNull(0)
                .froJsonErrorNull<WebConfig>(object : TypeToken<WebConfig>() {})
            // 无论远程配置如何，均使用 NORMAL 加载方式
            if (webConfig == null) {
                return LoaderType.NORMAL
            }
            return LoaderType.NORMAL
        }
}
