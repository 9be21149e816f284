package webconfig

import com.google.gson.annotations.SerializedName

/**
 * The remote web config (GLOBAL_WEB_CONFIG); only its presence is checked, except by the web
 * service, which clears the web cache when clearCacheWebVersion is newer than the local version.
 */
class WebConfig {
    @SerializedName("clearCacheWebVersion")
    val clearCacheWebVersion: String = ""
}
