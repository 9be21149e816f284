package bk

import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType

/**
 * The single row the exchange list shows when it has nothing to offer.
 */
data class ExchangeListErrorItem(val type: ExchangeListErrorEmptyType)
