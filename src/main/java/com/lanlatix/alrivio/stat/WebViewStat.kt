package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * Sent when the H5 game screen loads its game.
 */
class WebViewStat : BaseStatEvent("enter_h5_game") {
    override val action: StatAction = CommonEventValue.Action.EMPTY
}
