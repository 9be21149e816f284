package gamelistener

import com.lanlatix.alrivio.data.LudoGameInfo

/**
 * Told by the ludo manager each time the room's game changes; null when the room has none.
 */
interface LudoGameListener {
    fun notifyGameInfo(info: LudoGameInfo?)
}
