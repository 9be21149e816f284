package com.lanlatix.wepary.music.constant

import error.AppError

/**
 * The song is downloaded already or being downloaded.
 */
class MusicDownloadedError : AppError()
