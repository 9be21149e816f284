/*
 * Declares a member-less subtype of the imported error base, told apart only by type.
 */
package com.lanlatix.wepary.music.constant

import error.AppError as ErrorInfo

class MusicDownloadedError : ErrorInfo()
