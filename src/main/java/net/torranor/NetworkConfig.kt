package net.torranor

import com.lanlatix.frame.oss.IOssService
import okhttp3.OkHttpClient

/**
 * 网络配置
 *
 * @property baseUrl base url
 * @property ossConfig oss config
 */
interface NetworkConfig {
  val httpClient: OkHttpClient
  val baseUrl: String
  /**
   * Holds an IOssService instance, even though the property name says config.
   */
  val ossConfig: IOssService
}
