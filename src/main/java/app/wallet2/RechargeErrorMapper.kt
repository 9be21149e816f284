/*
 * Replaces an AppError whose serverCode equals ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code with
 * a new NoAllowDiamondExchangeTime, and returns any other error unchanged.
 */
package app.wallet2

import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.wallet.data.NoAllowDiamondExchangeTime
import error.AppError

object RechargeErrorMapper {
    @JvmStatic
    fun toDisplayError(error: AppError): AppError {
        return if (error.serverCode == ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code) {
            NoAllowDiamondExchangeTime()
        } else {
            error
        }
    }
}
