/*
 * Replaces an error whose server code equals the GIFT_GOOD_ID_OCCUPY code with a new
 * IdOccupyError, and returns any other error unchanged.
 */
package app.gift2

import com.lanlatix.alrivio.module.backpack.data.IdOccupyError
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

/**
 * 礼物错误映射器
 */

fun mapIdOccupyError(error: AppError): AppError {
    return if (error.serverCode == ServerCode.GIFT_GOOD_ID_OCCUPY.code) {
        IdOccupyError()
    } else {
        error
    }
}
