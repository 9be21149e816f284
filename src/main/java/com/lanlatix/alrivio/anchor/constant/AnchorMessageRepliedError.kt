/*
 * Anchor error whose message is read from a string resource on each construction.
 */
package com.lanlatix.alrivio.anchor.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.anchor.R
import error.AppError as ErrorInfo

class AnchorMessageRepliedError : ErrorInfo(msg = ResourceUtils.getString(R.string.anchor_message_replied))
