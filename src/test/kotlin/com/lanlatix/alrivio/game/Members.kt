package com.lanlatix.alrivio.game

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.playcenter.RoomGamePanelFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.storage.sp.AppPref
import entry.GameEntry
import entry.PartyEntry
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import start.Device
import start.TestServer
import start.waitFor

/**
 * Another user of the same server at the same moment, on another device: an account registered
 * over the app's API, its socket joined to a room, and its requests.
 */
class Member private constructor(val token: String, val uid: Long) {
    private val client = OkHttpClient()
    private var socket: WebSocket? = null

    /** What the socket was sent, as text, oldest first. */
    val received = ConcurrentLinkedQueue<String>()

    companion object {
        /** A new account of [number], registered over the app's API. */
        operator fun invoke(number: String): Member {
            val phone = "+1$number"
            val none = Member("", 0)
            none.call("account/getVerifyCode", """{"phone":"$phone"}""")
            val login = none.call("account/phoneRegister", """{"phone":"$phone","countryCode":"US","verifyCode":"${TestServer.smsCode(number)}"}""")
            return Member(login.get("token").asString, login.getAsJsonObject("userInfo").get("uid").asLong)
        }

        /** The app's logged-in user, for the requests of screens other areas own. */
        fun ofApp() = Member(AppPref.instance.token, AppPref.instance.uid)
    }

    /** Joins [roomId] over the socket, as the app does when its user enters the room, and waits for the answer. */
    fun join(roomId: Long) {
        val joined = CountDownLatch(1)
        socket = client.newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
                if (JsonParser.parseString(text).asJsonObject.get("uri").asString == "JOINROOM") joined.countDown()
            }
        })
        socket!!.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        joined.await(5, TimeUnit.SECONDS)
    }

    /** This user's own room, as room/myRoom answers it. */
    fun myRoomId(): Long = call("room/myRoom", "{}").getAsJsonObject("info").get("roomId").asLong

    fun leave() {
        socket?.close(1000, null)
    }

    /** Posts [body] to /api/[path]; answers the response envelope's data, or the envelope of a refusal. */
    fun call(path: String, body: String): JsonObject {
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + path).header("token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val envelope = client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        return if (envelope.get("code").asInt == 200 && envelope.get("data").isJsonObject) envelope.getAsJsonObject("data") else envelope
    }
}

/** Opens the room's play center from its bottom bar and taps the entry that [matches] once it shows. */
fun Device.playCenterEntry(matches: (Any) -> Boolean) {
    activity.window.decorView.findViewWithTag<View>("room_play_center").performClick()
    step("wait 300")
    val panel = fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<RoomGamePanelFragment>().first()
    val list = panel.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    val items = { (list.adapter as MultiTypeListAdapter<*>).items }
    waitFor { items().any(matches) }
    // What a tap on the entry's row tells the panel.
    when (val entry = items().first(matches)) {
        is PartyEntry -> panel.onEntranceClick(entry)
        is GameEntry -> panel.onEntranceClick(entry)
    }
    step("wait 300")
}

private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
