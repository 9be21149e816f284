/*
 * Builds asset and file URIs and classifies URIs by scheme. The checks compare the exact scheme
 * string, so a null URI or scheme never matches and uppercase variants such as HTTP are not
 * recognized.
 */
package app.cache

import android.net.Uri
import android.provider.ContactsContract
import java.io.File

object UriHelper {

    /**
     * The contacts provider's display-photo path under its authority URI.
     */
    val DISPLAY_PHOTO_URI: Uri =
        Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo")


    private fun getScheme(uri: Uri?): String? {
        return uri?.scheme
    }

    fun assetUri(name: String): Uri {
        return Uri.Builder()
            .scheme("asset")
            .path(name).build()
    }

    fun fileUri(file: File?): Uri {
        return Uri.fromFile(file)
    }

    fun isAssetUri(uri: Uri?): Boolean {
        return "asset" == getScheme(uri)
    }

    fun isFileUri(uri: Uri?): Boolean {
        return "file" == getScheme(uri)
    }

    fun isNetworkUri(uri: Uri?): Boolean {
        val scheme = getScheme(uri)
        return "https" == scheme || "http" == scheme
    }

}
