/*
 * Wallet contract that exposes a badge count and a BigDecimal balance as LiveData of Result2, with
 * calls to clear the cache and resync the balance.
 */
package app.wallet

import androidx.lifecycle.LiveData
import java.math.BigDecimal
import app.settings.Result2

interface WalletSource {
    /**
     * 每次打开首次触发
     */
    fun getBadgeCount(): LiveData<Result2<Int>>
    fun clearCache()
    fun getBalance(): LiveData<Result2<BigDecimal>>
    fun syncBalance()
}
