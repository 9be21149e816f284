/*
 * Callback interface through which a game session reports back to native code. It covers users
 * leaving, readiness, pausing, results wrapped in GameCallback, room events, game-to-native
 * operations, recover-failure data and node view messages.
 */
package app.zalvovo

import app.zalvovo.dto.CocosWindowViewData
import app.zalvovo.dto.GameRoomInfo
import app.zalvovo.dto.InitNodeViewData as NodeViewData
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData

interface ZalvoVoCallback {
    /**
     * Get called when user exited the game.
     *
     * @param uid The user that left.
     */
    fun onUserLeft(uid: Long)

    fun onGameOperation(data: GameRecoverFailData)

    fun onReady()

    fun onResult(result: GameCallback<CocosWindowViewData>)

    fun onEvent(roomInfo: GameRoomInfo)

    fun onPause()

    fun onNativeOperation(operation: GameToNativeOpData)

    fun onMessage(node: NodeViewData)

}
