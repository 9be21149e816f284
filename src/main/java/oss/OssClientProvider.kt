package oss

import com.lanlatix.frame.oss.IOssService
import okhttp3.OkHttpClient

/**
 * The app's HTTP client and OSS service, for the services that transfer files.
 */
interface OssClientProvider {
    fun httpClient(): OkHttpClient

    fun serviceName(): String

    fun ossService(): IOssService
}
