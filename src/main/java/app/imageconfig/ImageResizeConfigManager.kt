/*
 * Keeps a table that maps each image host to the resize query template for that host. The table
 * starts with built-in templates for several groups of hosts. Server config of type
 * GLOBAL_CDN_RESIZE is then merged on top, so a server entry replaces the built-in one for the
 * same host and adds any new host. Nothing is ever removed from the table. The newest config
 * string is saved in ImageLocalService and parsed again on the next start when the live config has
 * no value. The class also gets its context, HTTP client and URL rewriting from App.
 */
package app.imageconfig

import android.content.Context
import android.util.Log
import app.imageresize.ImageResizeProvider
import app.log2.logi
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.ConfigChangeListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.image.datasource.local.ImageLocalService
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient

class ImageResizeConfigManager : ImageResizeProvider, ConfigChangeListener {

    companion object {}

    /**
     * Keyed by host name. It is filled on the constructing thread in init, and later changed only
     * inside runOnUiThread.
     */
    override val resizeTemplates: HashMap<String, String> = HashMap()

    private val ossHosts = hashSetOf(
        "img-a.oss-ap-southeast-1.example", // 东南亚域名
        "img-a.oss-accelerate.example", // 全球加速域名
        "img-a.oss-accelerate-overseas.example", // 全球加速（不包含中国内地）域名

        "img-b.oss-ap-southeast-1.example", // 东南亚域名
        "img-b.oss-accelerate.example", // 全球加速域名
        "img-b.oss-accelerate-overseas.example", // 全球加速（不包含中国内地）域名
    )

    private val cosHosts = hashSetOf(
        "res-system.cos.eu-frankfurt.example", // 东南亚域名
        "res-system.cos.accelerate.example", // 全球加速域名

        "res-user.cos.eu-frankfurt.example", // 东南亚域名
        "res-user.cos.accelerate.example", // 全球加速域名
    )

    private val cdnHosts = hashSetOf(
        "cdn.example"
    )

    private val mediaOssHosts = hashSetOf(
        "img-a.media.example",
        "img-b-user.media.example",
    )

    private val mediaCosHosts = hashSetOf(
        "res-resource.media.example",
        "res-user.media.example",
    )

    private class ResizeConfigType : TypeToken<Map<String, String>>()

    /**
     * The escaped \${width} and \${height} stay as literal text in each template, and hosts in the
     * same group share one template string.
     */
    init {
        ossHosts.forEach { host ->
            resizeTemplates[host] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        cosHosts.forEach { host ->
            resizeTemplates[host] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }
        cdnHosts.forEach { host ->
            resizeTemplates[host] = "image_process=resize,fw_\${width},fh_\${height}"
        }
        mediaOssHosts.forEach { host ->
            resizeTemplates[host] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        mediaCosHosts.forEach { host ->
            resizeTemplates[host] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }
        // The listener is registered before the current value is read, so an update that arrives
        // in between is not lost. At worst it is applied twice, which putAll tolerates.
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_CDN_RESIZE, this)
        val strList: List<String>? = globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_CDN_RESIZE)
        if (strList != null) {
            onConfigReceived(strList)
        } else {
            // This fallback is used only when there is no live config. An empty saved string is
            // skipped, so the table keeps only the built-in entries.
            val resizeQueryConfig2: String = ImageLocalService.resizeQueryConfig
            if (resizeQueryConfig2.isNotEmpty()) {
                parseResizeConfig(resizeQueryConfig2)
            }
        }
    }

    override fun rewriteUrl(oldUrl: String): String = App.instance.networkService.resolveUrl(oldUrl)

    override fun getHttpClient(): OkHttpClient = App.instance.networkService.client

    override fun getContext(): Context = App.instance

    /**
     * Only the first element is used. An empty list, a null first element or an empty first
     * element returns early and leaves both the saved string and the table unchanged. The string
     * is saved before it is parsed, so a malformed one is still stored.
     */
    private fun onConfigReceived(strList: List<String>) {
        val resizeQueryConfig: String? = strList.getOrNull(0)
        if (resizeQueryConfig.isNullOrEmpty()) return
        logi("tag_image_config", "onNewConfigGet, resizeQueryConfig:$resizeQueryConfig")
        ImageLocalService.resizeQueryConfig = resizeQueryConfig
        parseResizeConfig(resizeQueryConfig)
    }

    private fun parseResizeConfig(str: String) {
        // Malformed JSON is caught and becomes null. Gson also returns null for the JSON literal
        // null. Either way the method returns without touching the table.
        val configs: Map<String, String> = try {
            gson.fromJson<Map<String, String>>(str, ResizeConfigType().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return
        logi("tag_image_config", "handleResizeQueryConfig, configs:$configs")
        // Merges into the table. For example, {"cdn.example":"q"} replaces only that host's
        // built-in template and keeps every other entry.
        runOnUiThread {
            resizeTemplates.putAll(configs)
        }
    }

    override fun onConfigChanged(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        // Every other config type is ignored.
        when (configType) {
            GlobalConfigType.GLOBAL_CDN_RESIZE -> {
                onConfigReceived(config)
            }

            else -> {}
        }
    }
}
