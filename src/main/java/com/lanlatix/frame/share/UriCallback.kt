/*
 * Receives one resolved Uri; implementations must accept null.
 */
package com.lanlatix.frame.share

import android.net.Uri

interface UriCallback {

    fun onUriReceived(uri: Uri?)
}
