/*
 * Wraps the source Uri of an svga load and sorts it into a SourceUriType once, when the request is
 * built; contextId and sampleSize start at 0 and callers set them afterwards.
 */
package com.opensource.svgaplayer.control

import android.net.Uri
import app.cache.UriHelper
import com.opensource.svgaplayer.datasource.SourceUriType

class SvgaRequest(val uri: Uri) {
    // context id to distinguish svga context
    var contextId: Int = 0
    // svga sample size
    var sampleSize: Int = 0
    // svga uri type for check
    var uriType: SourceUriType

    init {
        uriType = resolveUriType(uri)
    }

    /**
     * Checks run in the order network, asset, file, so the first match wins; anything else becomes
     * SOURCE_TYPE_UNKNOWN, and SOURCE_TYPE_LOCAL_RESOURCE is never produced here.
     */
    private fun resolveUriType(uri: Uri): SourceUriType {
        return if (UriHelper.isNetworkUri(uri)) {
            SourceUriType.SOURCE_TYPE_NETWORK
        } else if (UriHelper.isAssetUri(uri)) {
            SourceUriType.SOURCE_TYPE_LOCAL_ASSET
        } else if (UriHelper.isFileUri(uri)) {
            SourceUriType.SOURCE_TYPE_LOCAL_FILE
        } else {
            SourceUriType.SOURCE_TYPE_UNKNOWN
        }
    }

    override fun toString(): String {
        return "SvgaRequest(uri:$uri, uriType:$uriType, contextId:$contextId)"
    }
}
