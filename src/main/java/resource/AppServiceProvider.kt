/*
 * Supplies the HTTP client, service name and OSS service, each read from the app-wide App.instance
 * on every call.
 */
package resource

import com.lanlatix.frame.oss.IOssService
import com.lanlatix.alrivio.App
import okhttp3.OkHttpClient
import oss.OssClientProvider

class AppServiceProvider : OssClientProvider {
    override fun httpClient(): OkHttpClient = App.instance.networkService.client
    override fun serviceName(): String = App.instance.aliyunOssService.getServiceName()
    override fun ossService(): IOssService = App.instance.aliyunOssService
}
