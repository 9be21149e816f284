/*
 * Connects the native side to the ludo game through a game bridge and holds the state of the
 * current round. initGame builds the bridge once, registers its handlers and subscribes to server
 * messages and connectivity changes. Every call into the game passes through callGame, which drops
 * it until the GameInitedHandler reports the game ready. A start that arrives earlier is kept in
 * pendingStart and replayed by onGameInited. startGame resizes the avatar URLs, downloads all
 * avatars in parallel and only then starts the game; destroyGame unsubscribes and closes the gate
 * again.
 */
package com.lanlatix.alrivio.ludo

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.game.GameAppInfo
import com.lanlatix.frame.game.GameFrameApi as GameBridge
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.network.MessageListener
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.registerNetworkListener as addNetworkStateListener
import com.lanlatix.frame.util.unregisterNetworkListener as removeNetworkStateListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.GamePlayersInfo
import com.lanlatix.alrivio.data.NativeToGameOp
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.alrivio.ludo.datasource.LudoHttpService
import com.lanlatix.alrivio.profile.ProfileManager
import com.google.gson.reflect.TypeToken
import gamedata.GameInitData
import gamedata.GameOpData
import gamedata.GameRoomInfo
import gamedata.PlayerStatusRequest
import gamedata.PlayerStatusResponse
import gamedata.ResetGameData
import app.log2.Logger2 as Logger
import ludodata.GameOpRequest
import ludodata.GameStartNotify
import ludodata.NetworkStatusNotify
import ludohandler.GameExitHandler
import ludohandler.GameInitedHandler
import app.game.log.GameLogHandler
import ludohandler.GameResultHandler
import ludohandler.GameSessionHandler
import ludohandler.GameSoundHandler
import ludohandler.GameStateHandler
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LudoGame(
    private val callback: LudoCallback
) : LudoGameContract, NetworkStateListener {

    /**
     * Null until initGame and again after destroyGame; initGame builds a bridge only while this is
     * null, so repeated calls keep the first bridge and its handlers.
     */
    private var gameHandle: GameBridge? = null
    /**
     * At most one deferred start; a second early start overwrites the first.
     */
    private var pendingStart: GameRoomInfo? = null
    /**
     * Set at the start of startGame; read lazily by GameSessionHandler and by the exit closure.
     */
    internal var gameSessionId: String? = null
    private var gameRoomId: Long? = null
    /**
     * Used as both width and height of the resized avatar; it is 0 until initGame runs.
     */
    private var avatarSize = 0
    /**
     * True only between onGameInited and destroyGame.
     */
    private val gameInited = AtomicBoolean(false)
    /**
     * Swapped in before the avatar downloads finish, and filled with avatar paths afterwards.
     */
    private var players: Map<Long, GamePlayersInfo> = HashMap()

    internal val ludoHttpService: LudoHttpService by lazy { App.instance.networkService.createService(LudoHttpService::class.java) }

    override fun initGame(data: GameInitData) {
        Logger.info("tag_game_ludo_flow", "initGame, data:$data")
        avatarSize = data.avatarSize
        if (gameHandle == null) {
            // The lambda hands the bridge the live value of the init flag on each call.
            gameHandle = GameBridge.create(GameAppInfo("ludo", "")) { gameInited.get() }
            gameHandle?.registerHandler(
                GameInitedHandler(callback) {
                    // This opens the callGame gate and replays any pending start.
                    onGameInited()
                }
            )
            gameHandle?.registerHandler(GameResultHandler(callback))
            gameHandle?.registerHandler(GameStateHandler(callback))
            gameHandle?.registerHandler(GameSessionHandler(callback) { gameSessionId })
            gameHandle?.registerHandler(GameSoundHandler(callback))
            gameHandle?.registerHandler(GameExitHandler(callback))
            gameHandle?.registerHandler(GameLogHandler())
            // Unsubscribed in destroyGame, together with the network-state listener.
            App.instance.networkService.addMessageListener(networkListener)
            addNetworkStateListener(this)
        }
    }

    override fun currentGameRoomId(): Long? {
        return gameRoomId
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPlayerGameStatus(playerId: Long, callback: GameCallback<PlayerStatus>) {
        // Maps the raw status through PlayerStatus.fromStatus and passes failure codes through
        // unchanged.
        val cb = object : GameCallback<PlayerStatusResponse> {
            override fun onSuccess(data: PlayerStatusResponse) {
                callback.onSuccess(PlayerStatus.fromStatus(data.status))
            }

            override fun onFailure(code: Int) {
                callback.onFailure(code)
            }
        }
        // If the game is not initialised yet, callGame drops the request and this callback is
        // never invoked.
        callGame("getPlayerGameStatus", PlayerStatusRequest(playerId), cb as GameCallback<Any>)
    }

    override fun resetGame(data: ResetGameData) {
        Logger.info("tag_game_ludo_flow", "resetGame, data:$data")
        callGame("resetGame", data)
    }

    override fun currentPlayers(): Map<Long, GamePlayersInfo> {
        return players
    }

    override fun startGame(data: GameRoomInfo) {
        // Runs on the main dispatcher and suspends at awaitAll while the avatars download.
        CoroutineScope(Dispatcher.main()).launch {
            gameSessionId = data.gameId
            val playersRes = HashMap<Long, GamePlayersInfo>()
            val aList = ArrayList<Deferred<Pair<Long, File?>>>()
            data.gamePlayers.forEach {
                val url = getImageService().getResizeUrl(
                    it.playerAvatarUrl,
                    avatarSize,
                    avatarSize
                )
                // Overwrites the player's URL in place, so the game receives the resized URL.
                it.playerAvatarUrl = url
                // If a playerId appears twice, the later entry wins in the map, but both downloads
                // still run.
                playersRes[it.playerId] = it
                val task = CoroutineScope(Dispatcher.io()).async {
                    // The id is paired with the file so each result can be matched back to its
                    // player.
                    it.playerId to getImageService().run { prefetchToDiskCache(url); getCacheFile(url) }
                }
                aList.add(task)
            }
            players = playersRes

            // Wait for every avatar file before handing the players to the game
            val paths = aList.awaitAll()
            paths.forEach {
                // A null cache file becomes "" rather than null.
                playersRes[it.first]?.playerAvatarPath = it.second?.absolutePath ?: ""
            }
            // The room id is set only after all avatars are awaited, so until then
            // currentGameRoomId still returns the previous room.
            gameRoomId = data.gameRoomId
            if (gameInited.get()) {
                doStartGame(data)
            } else {
                pendingStart = data
            }
        }
    }

    private fun doStartGame(data: GameRoomInfo) {
        Logger.info("tag_game_ludo_flow", "doStartGame, data:$data")
        callGame("startGame", data)
    }

    override fun opGame(op: NativeToGameOp, data: GameOpData, callback: GameCallback<Any>?) {
        callGame("opGame", GameOpRequest(op.op, data), callback)
    }

    override fun onNetworkChanged(connected: Boolean) {
        callGame("networkStatus", NetworkStatusNotify(connected))
    }

    /**
     * Before init or after destroyGame, calls are only logged and their callback is never called.
     */
    private fun callGame(methodName: String, data: Any, callback: GameCallback<Any>? = null) {
        if (gameInited.get()) {
            gameHandle?.callGame(methodName, data, callback)
        } else {
            Logger.d("tag_game_call_game", "callGame, game not init, methodName:$methodName data:$data")
        }
    }

    override fun onNetworkNotify(data: String) {
        callGame("networkNotify", data)
    }

    override fun destroyGame() {
        Logger.info("tag_game_ludo_flow", "destroyGame")
        App.instance.networkService.removeMessageListener(networkListener)
        removeNetworkStateListener(this)
        // Cleared before the bridge is destroyed, so from here on callGame drops every call.
        gameInited.set(false)
        gameHandle?.destroy()
        gameHandle = null
    }

    private fun onGameInited() {
        Logger.info("tag_game_ludo_flow", "onGameInited")
        gameInited.set(true)
        // Replays the single deferred start once and then clears it.
        pendingStart?.let {
            doStartGame(it)
            pendingStart = null
        }
    }

    // Forwards "game_ludo_*" pushes to the game; "game_ludo_start" starts a new round instead.
    private val networkListener = object : MessageListener {

        override fun onMessage(uri: String, data: String, msg: String): Boolean {
            // For example, "game_ludo_start" splits into three parts, while "game_ludo" has only
            // two and returns false. Only the third part is checked, so "game_ludo_start_x" also
            // counts as a start.
            val paths = uri.split("_")
            if (paths.size < 3) {
                return false
            }
            val isGameNetwork = "game" == paths[0] && "ludo" == paths[1]
            if (isGameNetwork && "start" == paths[2]) {
                val payload = try {
                    getGson().fromJson<GameStartNotify>(data, object : TypeToken<GameStartNotify?>() {}.type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                handleGameStart(payload)
                return true
            }
            if (isGameNetwork) {
                // Forwards the msg argument, not data.
                onNetworkNotify(msg)
            }
            return isGameNetwork
        }
    }

    private fun handleGameStart(payload: GameStartNotify?) {
        if (payload == null) {
            Logger.d("tag_game", "onGameStartNotify, notify is null")
            return
        }
        // A server push takes the same path as an external startGame, with selfUid filled in from
        // the local profile.
        startGame(
            GameRoomInfo(
                gameRoomId = payload.gameRoomId,
                gameId = payload.gameSessionId,
                selfUid = ProfileManager.getMyUid(),
                gameCreator = payload.gameCreator,
                gameMeta = payload.gameMeta,
                gamePlayers = payload.players
            )
        )
    }
}
