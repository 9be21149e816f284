package floatinfo

import floatview.FloatViewData
import walletdata.MerchantNotify

/**
 * The purchase-coin banner's data: the merchant notice it shows, in window mode [windowMode].
 */
class PurchaseCoinInfo(override val windowMode: Int, val notice: MerchantNotify) : FloatViewData {
    override val type: String = "purchase_coin"
    override val isScreenAware: Boolean = false

    val user get() = notice.user
}
