/*
 * Connects the native app to a Cocos game running in a web view, with all traffic passing through
 * the view's JS bridge. setWebView must come first; initGame then registers the JS methods the
 * game can call, subscribes to server messages and network status, and records the game code used
 * to filter messages. The game's view request triggers onGameInit, which marks the game ready and
 * replays any start request that startGame cached while the game was loading. Every native-to-game
 * call goes through callGame, which drops calls until that point. destroyGame unsubscribes and
 * clears the session and game code.
 */
package com.lanlatix.alrivio.zalvovo.manager

import app.zalvovo.ZalvoVoCallback
import app.zalvovo.dto.CocosViewData
import app.zalvovo.dto.GamePayload
import cocosdata.InitGameData
import app.zalvovo.dto.NativeToGameOpData
import app.zalvovo.dto.NetworkStatusData
import app.zalvovo.dto.PlayerData
import cocosdata.ResetGameData
import app.zalvovo.dto.StartGameData
import oblanex.OblanexShowDialogHandler as OblanexDialogHandler
import app.ludo.LudoDialogHandler
import app.log2.Logger2
import gamedialog.ShowDialogHandler as ShowOkeyDialogHandler
import lormeria.UnoDialogHandler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.network.MessageListener
import com.lanlatix.frame.util.ChatInputBinding
import com.lanlatix.frame.util.registerNetworkStatus
import com.lanlatix.frame.util.unregisterNetworkStatus
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.method.DismissDialogJsMethod
import com.lanlatix.alrivio.zalvovo.method.GameEndJsMethod
import com.lanlatix.alrivio.zalvovo.method.GameOpJsMethod
import com.lanlatix.alrivio.zalvovo.method.GameRecoverFailJsMethod
import com.lanlatix.alrivio.zalvovo.method.GameStartJsMethod
import com.lanlatix.alrivio.zalvovo.method.GetGameViewJsMethod
import com.lanlatix.alrivio.zalvovo.method.InitNodeViewJsMethod
import com.lanlatix.alrivio.zalvovo.method.LogJsMethod
import com.lanlatix.alrivio.zalvovo.method.NetworkRequestMethod
import com.lanlatix.alrivio.zalvovo.method.OnDeeplinkJsMethod
import com.lanlatix.alrivio.zalvovo.method.OnGetCurrencyJsMethod
import com.lanlatix.alrivio.zalvovo.method.StatEventMethod
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.module.game.data.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

class CocosWebGameManager(private val dataProvider: ZalvoVoCallback) : ChatInputBinding {
    /**
     * Held weakly, so once the view is collected every bridge call silently does nothing.
     */
    private var webViewRef: WeakReference<ZalvoVoWebView>? = null
    // 标记游戏逻辑是否已初始化完成，未完成时缓存开始游戏数据
    @Volatile private var gameInited: Boolean = false
    /**
     * Only the latest request is kept; a second startGame before init overwrites the first.
     */
    private var pendingStartData: StartGameData? = null
    /**
     * Read lazily by the NetworkRequestMethod lambda, so requests use the value from the most
     * recent startGame.
     */
    private var tableId: String? = null
    private var sessionId: String? = null
    /**
     * Replaced wholesale on each startGame; dialog handlers receive a snapshot copy via toMap.
     */
    private var playerInfos: Map<Long, GamePlayerInfo> = HashMap()

    fun isGameReady(): Boolean = gameInited

    private var gameType: Int = 0

    /**
     * Returns an empty string before startGame has run and after destroyGame.
     */
    fun getSessionId(): String = sessionId ?: ""

    fun getGameType(): Int = gameType

    /**
     * Calls made before onGameInit are logged and discarded, not queued; only the start request is
     * buffered, and separately.
     */
    private fun callGame(methodName: String, data: Any?, callback: GameCallback<*>? = null) {
        if (!gameInited) {
            Logger2.warn("tag_cocos_web_call", "callGame, game not init, methodName:$methodName data:$data")
            return
        }
        webViewRef?.get()?.jsBridge?.callGame(methodName, data, callback)
    }

    /**
     * Forwards success and failure to the caller's callback unchanged.
     */
    private class PlayerAvatarCallback(
        private val callback: GameCallback<CocosViewData>
    ) : GameCallback<CocosViewData> {
        override fun onSuccess(data: CocosViewData) {
            callback.onSuccess(data)
        }

        override fun onFailure(code: Int) {
            callback.onFailure(code)
        }
    }

    /**
     * pendingStartData, tableId, playerInfos and the registered JS methods survive, so a start
     * request cached before destroy is still replayed by a later onGameInit.
     */
    fun destroyGame() {
        Logger2.info("tag_cocos_web_flow", "destroyGame")
        App.instance.networkService.removeMessageListener(networkListener)
        unregisterNetworkStatus(this)
        gameInited = false
        sessionId = null
        gameCode = null
    }

    private fun doStartGame(data: StartGameData) {
        Logger2.info("tag_cocos_web_flow", "doStartGame, data:$data")
        callGame("startGame", data)
    }

    fun getPlayerAvatarView(uid: Long, callback: GameCallback<CocosViewData>) {
        callGame("getPlayerAvatarView", PlayerData(uid), PlayerAvatarCallback(callback))
    }

    private var gameCode: String? = null

    /**
     * Returning true consumes a message; returning false leaves it for other listeners.
     */
    private val networkListener: MessageListener = object : MessageListener {
        override fun onMessage(uri: String, data: String, msg: String): Boolean {
            // Emotion broadcasts are forwarded regardless of which game is running.
            if (uri == "game_ludo_emotion_broadcast") {
                notifyNetwork(msg)
                return true
            }
            // With no game code set, every other message is consumed without being forwarded.
            val gameCode = gameCode?.takeIf { it.isNullOrEmpty().not() } ?: return true
            // With code "ludo": "game_ludo_move" splits into three parts, matches, is forwarded
            // and consumed; "game_ludo_start" returns false unforwarded; "game_uno_move" returns
            // false.
            val split = uri.split("_")
            // Uris with fewer than two underscores cannot name a game and are left to other
            // listeners.
            if (split.size < 3) {
                return false
            }
            // Start messages for this game are neither forwarded nor consumed here.
            val startWithTargetGame = split[0] == "game" && gameCode == split[1]
            if (startWithTargetGame && split[2] == "start") {
                return false
            }
            if (startWithTargetGame) {
                notifyNetwork(msg)
            }
            return startWithTargetGame
        }
    }

    /**
     * Everything inside apply, including the network subscriptions, is skipped if no live web view
     * was set.
     */
    fun initGame(data: InitGameData) {
        Logger2.info("tag_cocos_web_flow", "initGame, data:$data")
        gameCode = data.game.code
        gameType = data.gameType
        webViewRef?.get()?.apply {
            // This callback is the only place the ready flag gets set.
            addJsMethod(GetGameViewJsMethod(dataProvider) { onGameInit() })
            addJsMethod(GameStartJsMethod(dataProvider))
            addJsMethod(InitNodeViewJsMethod(dataProvider))
            addJsMethod(GameEndJsMethod(dataProvider))
            addJsMethod(NetworkRequestMethod{tableId})
            addJsMethod(GameOpJsMethod(dataProvider, this))
            addJsMethod(OnGetCurrencyJsMethod())
            // Each listed game gets its own dialog handler; any other game gets none.
            when(data.game) {
                Game.LUDO, Game.LUDO_SURVIVE -> addJsMethod(LudoDialogHandler(dataProvider) { playerInfos.toMap() })
                Game.RALSATRA -> addJsMethod(
                    app.quaberel.ShowDialogHandler(
                        dataProvider
                    ){playerInfos.toMap()}
                )
                Game.UNO -> addJsMethod(UnoDialogHandler(dataProvider){playerInfos.toMap()})
                Game.OKEY101 -> addJsMethod(ShowOkeyDialogHandler(dataProvider){playerInfos.toMap()})
                Game.OBLANEX -> addJsMethod(OblanexDialogHandler(dataProvider){playerInfos.toMap()})
                else -> {}

            }
            addJsMethod(DismissDialogJsMethod(dataProvider))
            addJsMethod(OnDeeplinkJsMethod())
            addJsMethod(GameRecoverFailJsMethod(dataProvider))
            addJsMethod(LogJsMethod())
            addJsMethod(StatEventMethod())
            App.instance.networkService.addMessageListener(networkListener)
            registerNetworkStatus(this@CocosWebGameManager)
        }
    }

    /**
     * Sets the flag before replaying, because callGame would otherwise drop the cached start.
     */
    private fun onGameInit() {
        Logger2.info("tag_cocos_web_flow", "onGameInit")
        gameInited = true
        val pendingData: StartGameData = pendingStartData ?: return
        doStartGame(pendingData)
        // Cleared only after dispatch, so a later onGameInit will not start the game twice.
        pendingStartData = null
    }

    fun notifyNetwork(data: String) {
        Logger2.info("tag_cocos_web_network", "notify, data:$data")
        callGame("networkNotify", data)
    }

    /**
     * Like other calls, status changes arriving before init are dropped.
     */
    override fun onNetworkStatusChanged(available: Boolean) {
        callGame("networkStatus", NetworkStatusData(available))
    }

    fun opGame(op: NativeToGameOp, data: GamePayload, callback: GameCallback<*>?) {
        callGame("opGame", NativeToGameOpData(op.op, data), callback)
    }

    fun resetGame(data: ResetGameData) {
        Logger2.info("tag_cocos_web_flow", "resetGame, data:$data")
        callGame("resetGame", data)
    }

    fun setWebView(webView: ZalvoVoWebView) {
        webViewRef = WeakReference(webView)
    }

    /**
     * Fields are set inside the launched coroutine, so getSessionId may still return the old value
     * right after this returns.
     */
    fun startGame(data: StartGameData) {
        CoroutineScope(Dispatcher.coroutineDispatcher()).launch {
            Logger2.info("tag_cocos_web_flow", "startGame, data:$data")
            sessionId = data.gameId
            // Copied into a new map; a null player map becomes empty.
            playerInfos = data.playerMap?.toMutableMap() ?: LinkedHashMap()
            tableId = data.gameMetaData
            Logger2.info("tag_cocos_web_flow", "enterGame, data:${data}")
            // If the game has not finished loading, the data is cached for onGameInit to send.
            if (gameInited) {
                doStartGame(data)
            } else {
                pendingStartData = data
            }
        }
    }
}
