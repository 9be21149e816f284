package com.lanlatix.wepary.music.constant

import error.AppError

/**
 * The song is not in the lists, or its file is gone.
 */
class MusicNoExistError : AppError()
