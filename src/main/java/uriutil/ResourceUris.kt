package uriutil

import android.net.Uri
import com.facebook.common.util.UriUtil

/**
 * Image URIs for network addresses and app resources.
 */
object ResourceUris {
    fun fromUrl(url: String): Uri? = UriUtil.parseUriOrNull(url)

    fun fromResId(resId: Int): Uri = UriUtil.getUriForResourceId(resId)
}
