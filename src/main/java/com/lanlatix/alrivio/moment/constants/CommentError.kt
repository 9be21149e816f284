/*
 * Error whose message is a string resource loaded at construction time.
 */
package com.lanlatix.alrivio.moment.constants

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.moment.R
import error.AppError as ErrorInfo

class CommentError : ErrorInfo(ResourceUtils.getString(R.string.momnet_comment_more_than_time)) {
}
