/*
 * Connects roulette game server pushes and HTTP calls to in-app observers. Six ProtocolNotify
 * objects are registered with the app network service when the manager is constructed. Each one
 * filters incoming notifications in shouldHandle, by room, by result type or by the current user's
 * uid, and passes accepted ones to a private handler. Every handler launches a coroutine on the
 * callback dispatcher inside the manager's own supervisor scope and dispatches the notification to
 * the RouletteWinnerListener observers held in one shared list. The suspend fetch and bet methods
 * pass straight through to a lazily created HTTP service.
 */
package com.lanlatix.alrivio.game.roulette.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.game.data.RouletteResultNotifyType
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import http.RouletteHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listener.RouletteWinnerListener
import listener.ListenerSet as ObserverList
import app.game.RouletteBetNotify
import app.game.RouletteBetReq as RouletteBetRequest
import app.game.RouletteGameInfo
import app.game.RoulettePlayerInfo as RoulettePlayer
import app.game.RouletteRefundNotify
import app.game.RouletteWeedOutResultNotify as RouletteWeedOutNotify
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource2

/**
 * The scope pairs a SupervisorJob with the scope dispatcher, so an exception in one handler
 * coroutine does not cancel the scope or the deliveries that follow it.
 */
class RouletteManager : IRouletteManager, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.scopeDispatcher()) {

    /**
     * Created on the first call to a fetch or bet method, not at construction.
     */
    private val rouletteHttpService: RouletteHttpService by lazy(RouletteManagerRouletteHttpServiceClosure2)

    /**
     * addListener and removeListener change this list, and the handler coroutines read it on the
     * callback dispatcher.
     */
    private val listeners = ObserverList<RouletteWinnerListener>()

    private val refundNotifyListener = object : ProtocolNotify<RouletteRefundNotify> {

        override fun shouldHandle(notify: RouletteRefundNotify) = notify != null

        // shouldHandle accepts any non-null refund, so the room check happens here instead. A
        // refund for room 42 that arrives while the user is in room 7 is dropped.
        override fun handle(data: RouletteRefundNotify) {
            if (RoomManager.getRoomId() == data.roomId) {
                handleRouletteRefundNotify(data)
            }
        }

        override val uri: String = "SUPER_WINNER_REFUND_NOTIFY"
    }

    /**
     * Shares its uri with weedOutListener. The type check in shouldHandle separates win results
     * from weed-out results arriving on the same notification channel.
     */
    private val winnerResultListener = object : ProtocolNotify<RouletteWinnerResultNotify> {

        override fun shouldHandle(notify: RouletteWinnerResultNotify) =
            notify != null && notify.type == RouletteResultNotifyType.Win.type

        override fun handle(data: RouletteWinnerResultNotify) {
            handleRouletteWinnerResultNotify(data)
        }

        override val uri: String = "SUPER_WINNER_RESULT_NOTIFY"
    }

    /**
     * Has the same uri as winnerResultListener. Only notifications whose type equals the WeedOut
     * type reach this handler.
     */
    private val weedOutListener = object : ProtocolNotify<RouletteWeedOutNotify> {

        override fun shouldHandle(notify: RouletteWeedOutNotify) =
            notify != null && notify.type == RouletteResultNotifyType.WeedOut.type

        override fun handle(data: RouletteWeedOutNotify) {
            handleRouletteWeedOutResultNotify(data)
        }

        override val uri: String = "SUPER_WINNER_RESULT_NOTIFY"
    }

    private val betNotifyListener = object : ProtocolNotify<RouletteBetNotify> {

        override fun shouldHandle(notify: RouletteBetNotify) = notify != null

        override fun handle(data: RouletteBetNotify) {
            handleRouletteBetNotify(data)
        }

        override val uri: String = "SUPER_WINNER_BET_NOTIFY"
    }

    private val roomOwnerRebateListener = object : ProtocolNotify<RouletteRoomOwnerRebateNotify> {
        // Only rebates addressed to the signed-in user's uid pass. Rebates for any other uid are
        // ignored before handle runs.
        override fun shouldHandle(notify: RouletteRoomOwnerRebateNotify) =
            notify != null && notify.uid == ProfileManager.getMyUid()

        override fun handle(data: RouletteRoomOwnerRebateNotify) {
            handleRouletteRoomOwnerRebateNotify(data)
        }

        override val uri: String = "SUPER_WINNER_ROOM_OWNER_NOTIFY"
    }

    private val cancelNotifyListener = object : ProtocolNotify<RouletteCancelNotify> {
        // Unlike the refund listener, this one rejects a cancel for another room in shouldHandle
        // rather than in handle.
        override fun shouldHandle(notify: RouletteCancelNotify) = notify?.roomId == RoomManager.getRoomId()

        override fun handle(data: RouletteCancelNotify) {
            handleRouletteCancelNotify(data)
        }

        override val uri: String = "SUPER_WINNER_CANCEL_NOTIFY"
    }

    /**
     * Registration runs once for each instance at construction. Notifications that arrive before
     * any addListener call find no observers to reach.
     */
    init {
        App.instance.networkService.registerNotify(winnerResultListener)
        App.instance.networkService.registerNotify(betNotifyListener)
        App.instance.networkService.registerNotify(refundNotifyListener)
        App.instance.networkService.registerNotify(weedOutListener)
        App.instance.networkService.registerNotify(roomOwnerRebateListener)
        App.instance.networkService.registerNotify(cancelNotifyListener)
    }

    override fun addListener(listener: RouletteWinnerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: RouletteWinnerListener) {
        listeners.remove(listener)
    }

    override suspend fun fetchRouletteInfo(roomId: Long): Resource2<ApiResponse<RoulettePlayer>> {
        return rouletteHttpService.getRouletteInfo(roomId)
    }

    override suspend fun fetchRouletteState(roomId: Long): Resource2<ApiResponse<RouletteGameInfo>> {
        return rouletteHttpService.getRouletteState(roomId)
    }

    /**
     * betType and roomId are wrapped into a request object, and the service result is returned
     * unchanged, failures included.
     */
    override suspend fun placeBet(betType: Int, roomId: Long): Resource2<ApiResponse<Any>> {
        return rouletteHttpService.bet(RouletteBetRequest(betType, roomId))
    }

    // False when the state request fails or returns no game info.
    suspend fun isShowRoulette(roomId: Long): Boolean {
        // Goes through rouletteManager rather than this instance, so the result depends on
        // whichever manager that returns.
        val result = rouletteManager.fetchRouletteState(roomId)
        return when (result) {
            is Resource2.Success -> {
                // Success carries an ApiResponse whose own data field holds the game info. The
                // roulette is shown only when that info is non-null and its show flag is true.
                val info = result.data.data
                info != null && info.show
            }

            is Resource2.Failure -> {
                false
            }
        }
    }

    private fun handleRouletteWinnerResultNotify(notify: RouletteWinnerResultNotify) {
        // Hands delivery to the callback dispatcher. launch returns at once, so the network
        // callback does not wait for the observers.
        launch(Dispatcher.callbackDispatcher()) {
            // Passes a prebuilt callable object to dispatch, where the other handlers pass a
            // lambda.
            listeners.dispatch(RouletteManagerHandleRouletteWinnerResultNotifyClosure1x1(notify))
        }
    }

    private fun handleRouletteWeedOutResultNotify(data: RouletteWeedOutNotify) {
        launch(Dispatcher.callbackDispatcher()) {
            listeners.dispatch { it.onRouletteWeedOutResultNotify(data) }
        }
    }

    private fun handleRouletteRefundNotify(data: RouletteRefundNotify) {
        launch(Dispatcher.callbackDispatcher()) {
            listeners.dispatch { it.onRouletteRefundNotify(data) }
        }
    }

    private fun handleRouletteBetNotify(data: RouletteBetNotify) {
        launch(Dispatcher.callbackDispatcher()) {
            listeners.dispatch { it.onRouletteBetNotify(data) }
        }
    }

    private fun handleRouletteRoomOwnerRebateNotify(notify: RouletteRoomOwnerRebateNotify) {
        launch(Dispatcher.callbackDispatcher()) {
            listeners.dispatch { it.onRouletteRoomOwnerRebateNotify(notify) }
        }
    }

    /**
     * Like every handler here, this is fire-and-forget: nothing waits for the observers, and its
     * order relative to other launched deliveries depends on the callback dispatcher.
     */
    private fun handleRouletteCancelNotify(notify: RouletteCancelNotify) {
        launch(Dispatcher.callbackDispatcher()) {
            listeners.dispatch { it.onRouletteCancelNotify(notify) }
        }
    }
}
