package com.lanlatix.alrivio.ludo

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.ludo.dialog.GameResultDialog
import com.lanlatix.alrivio.ludo.mode.LudoGameModeSelectFragment
import com.lanlatix.alrivio.ludo.mode.LudoGamePlayerNumSelectFragment
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.ludo.LudoRoomFragment
import com.lanlatix.alrivio.room.ludo.match.LudoGameInviteFragment
import com.lanlatix.alrivio.room.ludo.match.LudoMatchingFragment
import com.lanlatix.alrivio.room.ludo.micseat.LudoMicSeatFragment
import com.lanlatix.alrivio.room.ludo.setting.GameRoomDetailInfoFragment
import com.lanlatix.alrivio.room.ludo.setting.GameRoomOnlineUserFragment
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import room.model.RoomInfo
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.myRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor

/**
 * The Ludo room type as a member meets it against the server replacement: a room its owner switched
 * to the Ludo room is entered as the Ludo room with its seats, a member inside follows the owner's
 * switches between the chat and the Ludo room (with the owner's game); the owner's own switch with
 * the choice of mode and players; matching with an invited second user, the game's settings sheet
 * and result; the entrance fee's checks and payout, and who wins.
 */
@RunWith(RobolectricTestRunner::class)
class LudoJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** A first account's room; answers the room and the owner's token, with the second account logged in. */
    private fun anotherUsersRoom(owner: String, member: String): Pair<RoomInfo, String> {
        device.registerByPhone(owner, "Female")
        val room = myRoom()
        val ownerToken = AppPref.instance.token
        device.handOver()
        device.registerByPhone(member, "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return room to ownerToken
    }

    /** The owner (with [token]) sets the room's mode from another device, as RoomSeatViewModel.changeRoomMicMode asks. */
    private fun ownerSetsMode(token: String, roomId: Long, micMode: Int) {
        val body = """{"roomId":$roomId,"micMode":$micMode}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + "room/setMicMode").header("token", token).post(body).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string().contains("\"code\":200")) }
    }

    private fun roomScreen() = (device.activity as RoomActivity).supportFragmentManager.fragments

    @Test
    fun aRoomSwitchedToLudoIsEnteredAsTheLudoRoomWithItsSeats() {
        val (room, ownerToken) = anotherUsersRoom("2015551050", "2015551051")
        ownerSetsMode(ownerToken, room.roomId, 7)
        device.enterRoom(room.roomName)
        assertTrue(device.waitFor { roomScreen().any { it is LudoRoomFragment } })
        assertTrue(roomScreen().any { it is LudoRoomFragment })
        val ludoRoom = roomScreen().first { it is LudoRoomFragment }
        assertTrue(ludoRoom.childFragmentManager.fragments.any { it is LudoMicSeatFragment })
    }

    @Test
    fun aMemberFollowsTheOwnersSwitchesBetweenTheChatAndTheLudoRoom() {
        val (room, ownerToken) = anotherUsersRoom("2015551052", "2015551053")
        device.enterRoom(room.roomName)
        assertTrue(device.waitFor { roomScreen().any { it is ChatRoomFragment } })
        ownerSetsMode(ownerToken, room.roomId, 7)
        assertTrue(device.waitFor { roomScreen().any { it is LudoRoomFragment } })
        assertTrue(roomScreen().any { it is LudoRoomFragment })
        val game = LudoManager.getGameInfo()!!
        assertEquals(LudoGameStatus.Creating, game.gameStatus)
        assertEquals(room.owner, game.gameCreator)
        ownerSetsMode(ownerToken, room.roomId, 0)
        assertTrue(device.waitFor { roomScreen().any { it is ChatRoomFragment } })
        assertTrue(roomScreen().any { it is ChatRoomFragment })
        assertEquals(null, LudoManager.getGameInfo())
    }

    /** The Ludo room screen's fragments of type [T], its sheets and panels included. */
    private inline fun <reified T : Fragment> shown(): List<T> = all((device.activity as RoomActivity).supportFragmentManager).filterIsInstance<T>()

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Waits, up to [seconds], for what the server's game does while the user looks at the board. */
    private fun waitForGame(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds / 3) { if (device.waitFor(done)) return true }
        return done()
    }

    /** The owner in their Ludo room picks [mode] and [players] on the game's screens and plays: the matching opens. */
    private fun chooseGame(mode: String, players: String) {
        assertTrue(device.waitFor { shown<LudoGameModeSelectFragment>().isNotEmpty() })
        device.run("tap $mode; tap Confirm")
        assertTrue(device.waitFor { shown<LudoGamePlayerNumSelectFragment>().isNotEmpty() })
        device.run("tap $players; tap Play")
        assertTrue(device.waitFor { shown<LudoMatchingFragment>().isNotEmpty() })
    }

    /** A second client's socket of the account with [token] in room [roomId], keeping the pushes it gets. */
    private fun socket(token: String, roomId: Long, frames: MutableList<JsonObject>): WebSocket {
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                synchronized(frames) { frames.add(JsonParser.parseString(text).asJsonObject) }
            }
        })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        assertTrue(device.waitFor { synchronized(frames) { frames.any { it["uri"].asString == "JOINROOM" } } })
        return socket
    }

    private fun pushes(frames: List<JsonObject>, uri: String) = synchronized(frames) { frames.filter { it["uri"].asString == uri }.map { it["data"].asJsonObject } }

    @Test
    fun theOwnerSwitchesTheRoomToLudoAndChoosesTheModeAndThePlayers() {
        device.ownRoom("2015551056")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap room_name_tv; tap Room type; tap Ludo")
        assertTrue(device.waitFor { roomScreen().any { it is LudoRoomFragment } })
        // The online count follows a member who comes in.
        val count = { roomScreen().first { it is LudoRoomFragment }.requireView().findViewById<TextView>(R.id.online_member_count).text.toString() }
        Member("2015551067").join(myRoom().roomId)
        assertTrue(device.waitFor { count() == "2" })
        chooseGame("Quick", "4P")
        val game = LudoManager.getGameInfo()!!
        assertEquals(LudoGameStatus.Matching, game.gameStatus)
        assertEquals(LudoGameMode.Quick, game.ludoGameMode)
        assertEquals(4, game.maxPlayerCount)
        assertEquals(listOf(AppPref.instance.uid), game.gamePlayers.map { it.playerId })
        assertTrue("Quick 4P" in device.texts())
        // Alone on the seats, the creator cannot start.
        device.run("tap Start")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == "At least two players are needed (561)" })
    }

    @Test
    fun anInvitedSecondUserJoinsTheMatchingAndTheGameEndsWithItsResult() {
        val member = Member("2015551058")
        device.ownRoom("2015551057")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val roomId = myRoom().roomId
        val frames = mutableListOf<JsonObject>()
        val memberSocket = socket(member.token, roomId, frames)
        device.run("tap room_name_tv; tap Room type; tap Ludo")
        chooseGame("Classic", "2P")
        // The creator taps the free seat and invites the member, the list's only row (the room's members but the creator).
        device.run("tap mic_10")
        val rows = { shown<LudoGameInviteFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(device.waitFor { rows()?.childCount == 1 })
        rows()!!.getChildAt(0).performClick()
        device.run("tap Invite")
        assertTrue(device.waitFor { pushes(frames, "USER_MIC_INVITED_NOTIFY").any { it["notifyType"].asInt == 4 && it["micSeat"].asInt == 11 } })
        // Full, the game starts, and the server plays it out.
        member.call("ludo/joinMatching", """{"roomId":$roomId,"micIndex":11}""")
        assertTrue(waitForGame(15) { shown<GameResultDialog>().isNotEmpty() })
        val result = pushes(frames, "game_ludo_result").single()
        val winner = result["plays"].asJsonArray.map { it.asJsonObject }.single { it["win"].asInt == 1 }["id"].asLong
        // The winner is the one whose last move reached the goal.
        val last = pushes(frames, "game_ludo_move").last()
        assertEquals(winner, last["uid"].asLong)
        assertEquals(15, last["position"].asInt)
        assertTrue(device.texts().containsAll(listOf("Win", "Lose")))
        assertEquals(LudoGameStatus.End, LudoManager.getGameInfo()!!.gameStatus)
        // The creator's Restart opens the matching again, with the creator alone on the seats.
        val ended = LudoManager.getGameInfo()!!
        device.run("tap Restart")
        assertTrue(device.waitFor { shown<LudoMatchingFragment>().isNotEmpty() && LudoManager.getGameInfo()!!.gameStatus == LudoGameStatus.Matching })
        assertTrue(LudoManager.getGameInfo()!!.createTime > ended.createTime)
        assertEquals(listOf(AppPref.instance.uid), LudoManager.getGameInfo()!!.gamePlayers.map { it.playerId })
        memberSocket.close(1000, null)
    }

    @Test
    fun theInviteSheetClosesAndTheInvitesResultStillShows() {
        val member = Member("2015551064")
        device.ownRoom("2015551065")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val memberSocket = socket(member.token, myRoom().roomId, mutableListOf())
        device.run("tap room_name_tv; tap Room type; tap Ludo")
        chooseGame("Classic", "2P")
        device.run("tap mic_10")
        val rows = { shown<LudoGameInviteFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(device.waitFor { rows()?.childCount == 1 })
        rows()!!.getChildAt(0).performClick()
        val toasts = ShadowToast.shownToastCount()
        // Invite closes the sheet at once; the request's result comes after and is still told.
        device.run("tap Invite")
        assertTrue(device.waitFor { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast()?.toString() == "Success" })
        memberSocket.close(1000, null)
    }

    @Test
    fun aPaidGameChecksTheEntranceFeeAndPaysEveryFeeToTheWinner() {
        val server = TestServer.current!!
        val me = device.registerByPhone("2015551061", "Male")
        server.setLevel(me, 5)
        server.setCoins(me, 50)
        val creator = Member("2015551059")
        server.setLevel(creator.uid, 5)
        server.setCoins(creator.uid, 1000)
        val roomId = creator.myRoomId()
        val creatorSocket = socket(creator.token, roomId, mutableListOf())
        creator.call("room/setMicMode", """{"roomId":$roomId,"micMode":7}""")
        creator.call("ludo/create", """{"roomId":$roomId,"gameMode":0,"gameFee":100,"maxPlayerCount":2}""")
        // A user under the level of paid games may not join.
        val low = Member("2015551060")
        socket(low.token, roomId, mutableListOf())
        assertEquals(506, low.call("ludo/joinMatching", """{"roomId":$roomId,"micIndex":11}""")["code"].asInt)
        device.run("launch")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.enterRoom("User1059's room")
        assertTrue(device.waitFor { shown<LudoMatchingFragment>().isNotEmpty() })
        // Short of the fee, a tap on the free seat offers a recharge instead.
        device.run("tap mic_10")
        assertTrue(device.waitFor { "You do not have enough coins. Recharge now?" in device.texts() })
        device.run("tap close_btn")
        server.setCoins(me, 500)
        WalletModule.refreshWallet()
        assertTrue(device.waitFor { WalletModule.getBalance(Currency.Coin) == 500 })
        device.run("tap mic_10")
        assertTrue(device.waitFor { "Spend 100 coins to join the game?" in device.texts() })
        device.run("tap Join")
        assertTrue(waitForGame(15) { shown<GameResultDialog>().isNotEmpty() })
        // Each paid 100; the winner got both fees, as the result shows each player.
        val mine = shown<GameResultDialog>().single().resultData!!.plays.single { it.id == me }
        assertEquals(if (mine.win == 1) 100 else -100, mine.coin)
        assertEquals(if (mine.win == 1) listOf(600L, 900L) else listOf(400L, 1100L), listOf(server.wallet(me)[0], server.wallet(creator.uid)[0]))
        // A player's End leaves the seat; the room's online bar opens the game room's settings sheet.
        device.run("tap End")
        assertTrue(device.waitFor { LudoManager.getGameInfo()!!.gamePlayers.none { it.playerId == me } })
        device.run("tap online_member_cl")
        assertTrue(device.waitFor { shown<GameRoomDetailInfoFragment>().isNotEmpty() })
        // The user is no admin of the room: the sheet shows its online users alone, without the settings.
        assertTrue(device.waitFor { "Online users" in device.texts() })
        assertFalse("Settings" in device.texts())
        // Its Online users page: the rows and the search field take the sheet's width; a user's ID finds that user.
        val sheetWidth = shown<GameRoomDetailInfoFragment>().single().requireView().width
        val page = { shown<GameRoomOnlineUserFragment>().single().requireView() }
        val rows = { page().findViewById<RecyclerView>(R.id.member_rv) }
        assertTrue(device.waitFor { rows().childCount == 3 })
        assertTrue(rows().children.all { it.width == sheetWidth })
        val search = page().findViewById<EditText>(R.id.search_et)
        assertEquals("Search by ID", search.hint)
        assertTrue(search.width > sheetWidth / 2)
        device.run("type search_et=${creator.uid}; enter search_et")
        assertTrue(device.waitFor { rows().childCount == 1 })
        assertTrue("User1059" in device.texts() && rows().getChildAt(0).width == sheetWidth)
        creatorSocket.close(1000, null)
    }

    @Test
    fun aPlayerWhoGivesUpLosesToTheLastOneLeft() {
        val member = Member("2015551063")
        device.ownRoom("2015551062")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val roomId = myRoom().roomId
        val memberSocket = socket(member.token, roomId, mutableListOf())
        device.run("tap room_name_tv; tap Room type; tap Ludo")
        chooseGame("Classic", "2P")
        member.call("ludo/joinMatching", """{"roomId":$roomId,"micIndex":11}""")
        member.call("ludo/exitMatching", """{"roomId":$roomId,"micIndex":11}""")
        assertTrue(waitForGame(6) { shown<GameResultDialog>().isNotEmpty() })
        val plays = shown<GameResultDialog>().single().resultData!!.plays
        assertEquals(1, plays.single { it.id == AppPref.instance.uid }.win)
        assertEquals(0, plays.single { it.id == member.uid }.win)
        assertFalse(member.uid in LudoManager.getGameInfo()!!.gamePlayers.map { it.playerId })
        // The creator's End leaves the game: the result, which no back or outside tap closes, goes.
        device.run("tap End")
        assertTrue(device.waitFor { shown<GameResultDialog>().isEmpty() })
        memberSocket.close(1000, null)
    }
}
