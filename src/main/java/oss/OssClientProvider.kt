package oss

import com.lanlatix.frame.oss.IOssService
import okhttp3.OkHttpClient

/**
 * What the download service takes from the host: its HTTP client and the OSS service files are
 * fetched through.
 */
interface OssClientProvider {
    fun httpClient(): OkHttpClient
    fun serviceName(): String
    fun ossService(): IOssService
}
