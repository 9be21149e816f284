/*
 * Anchor error whose message is read from a string resource each time one is constructed.
 */
package com.lanlatix.alrivio.anchor.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.anchor.R
import error.AppError as ErrorInfo

class AnchorIsAlreadyAnchorError : ErrorInfo(msg = ResourceUtils.getString(R.string.anchor_is_already_anchor))
