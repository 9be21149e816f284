package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * Sent when a web screen opens the wallet page.
 */
class WalletStat : BaseStatEvent("enter_wallet_page") {
    override val action: StatAction = CommonEventValue.Action.EMPTY
}
