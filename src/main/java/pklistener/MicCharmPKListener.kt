package pklistener

import com.lanlatix.alrivio.game.data.MicCharmPKResult
import pkdata.CharmPKStateEvent

/**
 * Told of the room's mic charm PK: its start, each change of the seated users' diamonds and the
 * ranked results when it ends.
 */
interface MicCharmPKListener {
    fun onMicCharmPKInfoChanged(info: CharmPKStateEvent)

    fun onUserDiamondsUpdated(userDiamonds: Map<Long, Long>)

    fun onMicCharmPKResults(results: ArrayList<MicCharmPKResult>)
}
