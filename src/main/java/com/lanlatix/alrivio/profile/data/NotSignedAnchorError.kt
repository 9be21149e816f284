/*
 * An error whose message is the not-signed-anchor string, read from resources each time one is
 * constructed.
 */
package com.lanlatix.alrivio.profile.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.R
import error.AppError as ErrorInfo

class NotSignedAnchorError : ErrorInfo(ResourceUtils.getString(R.string.profile_not_signed_anchor))
