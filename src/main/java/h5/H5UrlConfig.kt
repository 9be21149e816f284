package h5

import web.url.WebUrls

/**
 * The H5 pages the account and room screens open.
 */
object H5UrlConfig {

    @JvmStatic
    fun getServiceTermsUrl(): String = WebUrls.serviceTermsUrl

    @JvmStatic
    fun getPrivacyPolicyUrl(): String = WebUrls.privacyPolicyUrl

    @JvmStatic
    fun getCpRankUrl(): String = WebUrls.coupleRankUrl
}
