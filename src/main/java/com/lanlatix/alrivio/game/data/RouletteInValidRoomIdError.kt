package com.lanlatix.alrivio.game.data

import error.ErrorInfo

/**
 * Has no fields; only its type marks an invalid room id.
 */
class RouletteInValidRoomIdError : ErrorInfo()
