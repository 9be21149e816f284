/*
 * Receives a share's outcome; a failure carries the channel and a code that defaults to 0 when
 * callers omit it.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.ShareChannel

interface ShareCallback {

    fun onShareSuccess(channel: ShareChannel)

    fun onShareCanceled()

    fun onShareFailed(channel: ShareChannel, code: Int = 0)
}
