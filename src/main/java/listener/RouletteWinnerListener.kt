/*
 * Declares one callback per roulette notify type, each handed its parsed notify object. None has a
 * default body, so any implementer must override all six, unlike the room listeners here, whose
 * callbacks default to no-ops.
 */
package listener

import app.game.RouletteBetNotify
import app.game.RouletteRefundNotify
import app.game.RouletteWeedOutResultNotify
import com.lanlatix.alrivio.module.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify

/**
 * Receives the roulette round's notifies on the main thread.
 */
interface RouletteWinnerListener {
    fun onRouletteWinnerResultNotify(notify: RouletteWinnerResultNotify)

    fun onRouletteWeedOutResultNotify(notify: RouletteWeedOutResultNotify)

    fun onRouletteRefundNotify(notify: RouletteRefundNotify)

    fun onRouletteBetNotify(notify: RouletteBetNotify)

    fun onRouletteRoomOwnerRebateNotify(notify: RouletteRoomOwnerRebateNotify)

    fun onRouletteCancelNotify(notify: RouletteCancelNotify)
}
