/*
 * Turns server codes on an AppError into typed game errors for play conflicts, red packets and
 * roulette. Each mapper compares serverCode with ServerCode entries and returns a new typed error
 * on a match. Otherwise it returns the input unchanged, so mappers can be applied in turn to one
 * failure. Only the conflict mapper builds a localized message.
 */
package app.game

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.GamePlayConflictError
import com.lanlatix.alrivio.module.game.data.RedPacketGrabComplete
import com.lanlatix.alrivio.module.game.data.RedPacketGrabbedUnable
import com.lanlatix.alrivio.module.game.data.RedPacketHasGrabbed
import com.lanlatix.alrivio.module.game.data.RouletteBettingBeWeedOutError
import com.lanlatix.alrivio.module.game.data.RouletteGameCloseError
import com.lanlatix.alrivio.module.game.data.RouletteInValidRoomIdError
import com.lanlatix.alrivio.module.game.data.RouletteNoInBettingTimeError
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import error.AppError

/**
 * Returns the input unless its code equals GAME_PLAY_CONFLICT.
 */
fun mapGamePlayConflictError(error: AppError): AppError {
    return if (error.serverCode == ServerCode.GAME_PLAY_CONFLICT.code) {
        val tipString = R.string.game_play_conflict_tip
        // The tip resource is a format string whose argument is filled with the localized generic
        // game name.
        val gameName = ResourceUtil.getString(R.string.game_other_game)
        val result = ResourceUtil.getString(tipString, gameName)
        GamePlayConflictError(result)
    } else {
        error
    }
}

/**
 * Matches four codes, and each match builds a fresh error without passing along anything from the
 * input.
 */
fun mapRedPacketError(error: AppError): AppError {
    return when (error.serverCode) {
        ServerCode.RED_PACKET_GRAB_COMPLETE.code -> {
            RedPacketGrabComplete()
        }
        ServerCode.RED_PACKET_HAS_GRABBED.code -> {
            RedPacketHasGrabbed()
        }
        // The insufficient currency code maps to the shared wallet error, not to a red packet
        // error.
        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
            CurrencyNotSufficientError()
        }
        ServerCode.RED_PACKET_GRAB_UNABLE.code -> {
            RedPacketGrabbedUnable()
        }
        else -> error
    }
}

/**
 * Matches six codes, and two of them produce the same error type.
 */
fun mapRouletteError(error: AppError): AppError {
    return when (error.serverCode) {
        ServerCode.INVALID_ROOM_ID.code -> {
            RouletteInValidRoomIdError()
        }
        ServerCode.UN_CONFIG.code -> {
            RouletteGameCloseError()
        }
        ServerCode.NO_IN_BETTING_TIME.code -> {
            RouletteNoInBettingTimeError()
        }
        // GAME_PEOPLE_LIME yields CurrencyNotSufficientError, the same as CURRENCY_NOT_ENOUGH, so
        // callers see one error for both codes.
        ServerCode.GAME_PEOPLE_LIME.code -> {
            CurrencyNotSufficientError()
        }
        ServerCode.BETTING_IS_WEED_OUT.code -> {
            RouletteBettingBeWeedOutError()
        }
        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
            CurrencyNotSufficientError()
        }
        else -> error
    }
}
