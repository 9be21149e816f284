// Stand-in for the Ludo game script that the Cocos runtime runs on the room's game surface (a native game not in
// this tree). It is no Ludo engine: the server decides every die and move, and this board only keeps the state
// the app and the server hand it and tells the app what the real script tells it. Once loaded it tells the app
// "gameInited"; "startGame" gives it the players (and it tells "gameState" started); the server's game_ludo_*
// pushes reach it as "networkNotify": game_ludo_move sets a player's die and position, game_ludo_result ends the
// game, which it tells as "gameResult" and "gameState" ended; "getPlayerGameStatus" is answered from its players.
// Each change of its state is written to the log under the tag ludo_board.
package ludoboard

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cocos.lib.JsbBridge
import org.json.JSONObject

object LudoBoard {
    /** LudoGameStatus values. */
    private const val START = 1
    private const val END = 2

    private var sessionId: String? = null
    private val players = LinkedHashMap<Long, Int>()
    private val finished = HashSet<String>()
    private var nextCallbackId = 0L

    /** The script has been loaded by the runtime: it asks its host for the layout and is then ready. */
    fun load() {
        Handler(Looper.getMainLooper()).post { toNative("gameInited", JSONObject()) }
    }

    @Synchronized
    fun onNative(method: String, json: String) {
        val data = JSONObject(json).opt("data")
        val callbackId = JSONObject(json).optString("callback_id", "")
        when (method) {
            "startGame" -> start(data as JSONObject)
            "resetGame" -> reset()
            "networkNotify" -> onPush(JSONObject(data as String))
            "getPlayerGameStatus" -> {
                val uid = (data as JSONObject).optLong("playerId")
                val status = if (sessionId != null && players.containsKey(uid)) 1 else 0
                reply(callbackId, JSONObject().put("status", status))
            }
        }
    }

    private fun start(room: JSONObject) {
        val id = room.optString("gameId")
        if (id in finished) return
        sessionId = id
        players.clear()
        val list = room.optJSONArray("gamePlayers")
        for (i in 0 until (list?.length() ?: 0)) players[list!!.getJSONObject(i).optLong("playerId")] = 0
        show("started, players ${players.keys}")
        toNative("gameState", JSONObject().put("status", START))
    }

    private fun reset() {
        sessionId = null
        players.clear()
        show("reset")
    }

    private fun onPush(frame: JSONObject) {
        val data = frame.optJSONObject("data") ?: return
        when (frame.optString("uri")) {
            "game_ludo_move" -> {
                if (data.optString("gameSessionId") != sessionId) return
                players[data.optLong("uid")] = data.optInt("position")
                show("${data.optLong("uid")} rolled ${data.optInt("dice")}, positions $players")
            }
            "game_ludo_result" -> {
                val id = data.optString("gameSessionId")
                if (!finished.add(id)) return
                if (id == sessionId) sessionId = null
                show("over: ${data.optJSONArray("plays")}")
                toNative("gameResult", data)
                toNative("gameState", JSONObject().put("status", END))
            }
        }
    }

    private fun show(state: String) {
        Log.i("ludo_board", state)
    }

    private fun toNative(method: String, data: JSONObject) {
        val request = JSONObject().put("callback_id", "board_" + ++nextCallbackId).put("data", data)
        JsbBridge.sendToNative(method, request.toString())
    }

    private fun reply(callbackId: String, data: JSONObject) {
        if (callbackId.isEmpty()) return
        JsbBridge.sendToNative(callbackId, JSONObject().put("data", JSONObject().put("code", 0).put("data", data)).toString())
    }
}
