package com.lanlatix.alrivio.youtube

import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.micseat.video.VideoRoomSeatsTemplate
import com.lanlatix.alrivio.youtube.view.YouTubePlayerWebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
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
import start.ownRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The video room against the server replacement: its owner switches the room to it from the room's
 * settings and adds YouTube videos (by link, from the site's page, from the room's list), whose
 * play state reaches the room's members; a member meets its seats and follows its video. The player
 * page is a WebView that runs no script here: what its script would call, the test calls on its bridge.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubeJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Registers [phone], opens the own room and switches it to the video room from the settings' room type. */
    private fun ownVideoRoom(phone: String): RoomInfo {
        val room = device.ownRoom(phone)
        device.run("tap room_name_tv; tap Room type; tap video_room_cl")
        assertTrue(device.waitFor { page() != null })
        return room
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun page(): YouTubePlayerWebView? = views(device.activity.window.decorView).filterIsInstance<YouTubePlayerWebView>().firstOrNull()

    /** The player page has loaded YouTube's player and says so, as its script does. */
    private fun pageReady() {
        device.run("js YoutubeInterface.onReady")
    }

    /** The last script the app handed to the player page. */
    private fun lastScript(): String? = shadowOf(page()!!).lastLoadedUrl

    /** The socket of the account with [token] in [roomId], as a second member's app; answers the seat pushes it hears. */
    private fun memberHears(token: String, roomId: Long): List<JsonObject> {
        val heard = CopyOnWriteArrayList<JsonObject>()
        val joined = CountDownLatch(1)
        val request = Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build()
        OkHttpClient().newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                when (frame["uri"].asString) {
                    "JOINROOM" -> joined.countDown()
                    "MIC_PUSH" -> heard.add(frame["data"].asJsonObject)
                }
            }
        }).send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        assertTrue(joined.await(5, TimeUnit.SECONDS))
        return heard
    }

    /** The room's video in the last seat push: id and play status. */
    private fun List<JsonObject>.video(): Pair<String, Int>? = lastOrNull()?.getAsJsonObject("micInfo")?.getAsJsonObject("micModeInfo")
        ?.getAsJsonObject("mode")?.getAsJsonObject("videoInfo")?.let { it.getAsJsonObject("videoInfo")?.get("videoId")?.asString.orEmpty() to it["videoStatus"].asInt }

    @Test
    fun theOwnerAddsAVideoByLinkAWrongOneIsRefusedAndItsPlayStateReachesAMember() {
        val member = Member("2015551701")
        val room = ownVideoRoom("2015551700")
        val heard = memberHears(member.token, room.roomId)
        pageReady()
        assertTrue(device.texts().toString(), "Select a video" in device.texts())
        // The YouTube site, then the room's list: empty, it shows the guide to adding by link.
        device.run("tap Select a video")
        assertTrue(device.waitFor { "Video list" in device.texts() })
        device.run("tap Video list")
        assertTrue(device.waitFor { "No videos in this room yet" in device.texts() })
        device.run("tap Add by link; type et_link=https://www.youtube.com/watch?v=too-short; tap Add")
        assertEquals("Invalid link", ShadowToast.getTextOfLatestToast())
        assertTrue("Add" in device.texts())
        device.run("type et_link=https://youtu.be/dQw4w9WgXcQ?t=5; tap Add")
        assertEquals("javascript:loadVideo('dQw4w9WgXcQ', 0)", lastScript())
        // The page loads and plays it: the members hear it playing, then paused.
        device.run("js YoutubeInterface.onStateChange BUFFERING; js YoutubeInterface.onStateChange PLAYING")
        assertTrue(device.waitFor { heard.video() == ("dQw4w9WgXcQ" to 1) })
        device.run("js YoutubeInterface.onStateChange PAUSED")
        assertTrue(device.waitFor { heard.video() == ("dQw4w9WgXcQ" to 2) })
    }

    @Test
    fun theRoomsListShowsItsVideosNewestFirstFindsOneAndPlaysThePickedOne() {
        ownVideoRoom("2015551702")
        pageReady()
        // Two videos picked on the YouTube site's page, each played and paused; the paused player offers another.
        device.run("tap Select a video; js addVideoInterface.onVideoLinkClick https://www.youtube.com/watch?v=9bZkp7q19f0")
        device.run("js YoutubeInterface.onStateChange BUFFERING; js YoutubeInterface.onStateChange PLAYING; js YoutubeInterface.onStateChange PAUSED")
        device.run("tap Another video; js addVideoInterface.onVideoLinkClick https://m.youtube.com/shorts/kJQP7kiw5Fk")
        device.run("js YoutubeInterface.onStateChange BUFFERING; js YoutubeInterface.onStateChange PLAYING; js YoutubeInterface.onStateChange PAUSED")
        device.run("tap Another video; tap Video list")
        assertTrue(device.waitFor { "9bZkp7q19f0" in device.texts() })
        val texts = device.texts()
        assertTrue(texts.toString(), texts.indexOf("kJQP7kiw5Fk") in 0 until texts.indexOf("9bZkp7q19f0"))
        device.run("type et_search=9bZ; enter et_search")
        assertTrue(device.waitFor { "kJQP7kiw5Fk" !in device.texts() })
        device.run("pick 9bZkp7q19f0")
        assertEquals("javascript:loadVideo('9bZkp7q19f0', 0)", lastScript())
    }

    @Test
    fun cancellingASearchThatFoundNothingShowsTheGuideAlone() {
        ownVideoRoom("2015551705")
        pageReady()
        device.run("tap Select a video")
        assertTrue(device.waitFor { "Video list" in device.texts() })
        device.run("tap Video list")
        assertTrue(device.waitFor { "No videos in this room yet" in device.texts() })
        device.run("type et_search=zzz; enter et_search")
        assertTrue(device.waitFor { "Nothing found" in device.texts() })
        device.run("tap btn_cancel_search")
        assertTrue(device.waitFor { "No videos in this room yet" in device.texts() })
        assertTrue(device.texts().toString(), "Nothing found" !in device.texts())
    }

    @Test
    fun aMemberMeetsTheVideoRoomsSeatsTakesOneAndFollowsTheOwnersVideo() {
        val owner = Member("2015551703")
        val roomId = owner.myRoomId()
        owner.join(roomId)
        owner.call("room/setMicMode", """{"roomId":$roomId,"micMode":6,"videoInfo":{}}""")
        val video = """{"duration":212,"name":"","videoId":"dQw4w9WgXcQ","previewUrl":"","videoDesc":""}"""
        owner.call("room/setMicMode", """{"roomId":$roomId,"micMode":6,"videoInfo":{"videoInfo":$video,"videoProgress":30,"videoStatus":1}}""")
        device.registerByPhone("2015551704", "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.enterRoom(owner.call("room/myRoom", "{}").getAsJsonObject("info")["name"].asString)
        assertTrue(device.waitFor { page() != null })
        // The owner's seat and seven members' seats around the player.
        val template = fragments((device.activity as FragmentActivity).supportFragmentManager).filterIsInstance<VideoRoomSeatsTemplate>().first()
        assertEquals(8, views(template.requireView()).count { it is BaseDefaultSeatView })
        device.run("tap mic_7")
        assertTrue(device.waitFor { RoomManager.isBroadcaster() })
        // The page gets the owner's video where it has got to, plays it, and pauses when the owner does.
        pageReady()
        val from = Regex("javascript:loadVideo\\('dQw4w9WgXcQ', (\\d+)\\)").matchEntire(lastScript().orEmpty())?.groupValues?.get(1)?.toInt()
        assertTrue(lastScript().orEmpty(), from != null && from >= 30)
        device.run("js YoutubeInterface.onStateChange BUFFERING; js YoutubeInterface.onStateChange PLAYING")
        owner.call("room/setMicMode", """{"roomId":$roomId,"micMode":6,"videoInfo":{"videoInfo":$video,"videoProgress":41,"videoStatus":2}}""")
        assertTrue(device.waitFor { lastScript() == "javascript:pauseVideo()" })
    }
}
