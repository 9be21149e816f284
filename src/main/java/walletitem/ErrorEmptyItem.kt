package walletitem

import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType

/**
 * The single row an order history list shows when it is empty or failed to load.
 */
data class ErrorEmptyItem(val type: OrderHistoryListErrorEmptyType)
