/*
 * Contract for roulette events, each delivered on its own LiveData stream of notify objects.
 */
package app.room.game

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import app.game.RouletteBetNotify
import app.game.RouletteRefundNotify

interface RouletteRepository {
    /**
     * Emits RouletteRefundNotify values.
     */
    fun observeRouletteState(): LiveData<RouletteRefundNotify>
    /**
     * Emits RouletteBetNotify values.
     */
    fun observeRouletteSpin(): LiveData<RouletteBetNotify>
    fun observeRouletteWinner(): LiveData<RouletteWinnerResultNotify>
    fun observeRebateNotify(): LiveData<RouletteRoomOwnerRebateNotify>
}
