package channel

import com.lanlatix.alrivio.ludo.LudoManager

/**
 * What the app keeps about the room channel outside the room screen: the room's ludo game. [clear]
 * drops it when the user exits the room from outside that screen, before the leave request ends.
 */
object ChannelRegistry {

    fun clear() {
        LudoManager.updateLudoGameInfo(null)
    }
}
