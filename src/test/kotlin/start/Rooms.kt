package start

import app.settings.Result2
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import kotlinx.coroutines.runBlocking
import room.model.RoomInfo
import roomapi.RoomHttpApi

/** The room's socket answers and pushes arrive while the user looks at the screen: waits up to 3 s for them; whether they came. */
fun Device.waitFor(done: () -> Boolean): Boolean {
    repeat(30) { if (done()) return true; step("wait 100") }
    return done()
}

/** A room is joined over the socket: a user taps it once the app has connected. */
fun Device.waitForSocket() = waitFor { (App.instance.networkService as NetworkService).connectState == ISocket.ConnectState.CONNECTED }

/** The logged-in account's own room, as the server answers room/myRoom. */
fun myRoom(): RoomInfo = runBlocking { App.instance.networkService.createService(RoomHttpApi::class.java).fetchMyRoomInfo() }
    .let { (it as Result2.Success).data.data!!.info }

/** Taps the room named [name] in the room list once the app's socket is up, until [entered] (the room screen by default). */
fun Device.enterRoom(name: String, entered: () -> Boolean = { activity is RoomActivity }) {
    waitForSocket()
    if ("Sign in" in texts()) run("tap Close")
    // A join sent while the app's socket reconnects after the sign-up is refused once ("Failed"): tapped again.
    repeat(2) {
        if (activity !is RoomActivity && !entered() && runCatching { run("tap $name") }.isFailure) {
            // Newest rooms come first: one made a millisecond earlier may sit just below the screen's edge.
            lists(activity.window.decorView).forEach { it.scrollBy(0, it.height / 2) }
            settle()
            run("tap $name")
        }
        waitFor(entered)
    }
}

private fun lists(view: View): List<RecyclerView> = (if (view.id == R.id.rv_room_list) listOf(view as RecyclerView) else emptyList()) +
    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

/** Registers [number] and opens the own room from the room list, as its owner; answers the room. */
fun Device.ownRoom(number: String): RoomInfo {
    registerByPhone(number, "Female")
    return myRoom().also { enterRoom(it.roomName) }
}

/** Leaves the room as a user does: the back key, then Exit in the close prompt. */
fun Device.leaveRoom() {
    run("back; tap Exit")
    // While a team PK runs, a team's seat asks once more.
    if ("OK" in texts()) run("tap OK")
    waitFor { getRoomService().getJoinController().currentRoomId.let { it == null || it == 0L } }
}

/** Logs the app's user out as a user hands the phone on; the next one registers. */
fun Device.handOver() {
    AccountManager.logout(false)
    activity.finish()
}
