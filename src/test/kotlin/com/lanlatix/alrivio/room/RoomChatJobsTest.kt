package com.lanlatix.alrivio.room

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.room.theme.RoomThemePanelFragment
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import com.lanlatix.alrivio.emotion.manager.getEmotionManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.module.level.view.LevelView
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.DisplayUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import emotionlistener.EmotionListener
import emotionproto.EmotionEvent
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import room.model.RoomInfo
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.leaveRoom
import start.myRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor

/**
 * The room chat's jobs as a user runs them against the server replacement: chat lines with their
 * sender, an emotion picked in the input's panel and shown in the chat, the member card opened from
 * another user's chat line and the follow from it.
 */
@RunWith(RobolectricTestRunner::class)
class RoomChatJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aChatLineShowsWithItsSenderAndAnEmptyOneIsRefused() {
        device.ownRoom("2015550611")
        device.run("tap input_tv; tap btn_send")
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast())
        device.run("type edit_text=Hello; tap btn_send")
        assertTrue(device.waitFor { "Hello" in device.texts() })
        assertEquals(1, device.texts().count { it == "Hello" })
        // The line reads under its sender's name, apart from it.
        val line = device.activity.window.decorView.allViews.first { it.id == R.id.msg && (it as TextView).text.toString() == "Hello" }
        val name = (line.parent as View).findViewById<View>(R.id.name)
        assertTrue(IntArray(2).also(line::getLocationInWindow)[1] >= IntArray(2).also(name::getLocationInWindow)[1] + name.height)
        // Beside the name, the sender's level badge reads at the size its width gives.
        val badge = (line.parent as View).findViewById<LevelView>(R.id.level_view).binding.levelText
        assertTrue(badge.text == "Lv0" && badge.textSize >= DisplayUtils.sp2px(8f))
        // The line's avatar is its sender's: it opens the sender's member card.
        device.run("tap avatar")
        assertTrue("ID: ${AppPref.instance.uid}" in device.texts())
        device.run("back")
        device.leaveRoom()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEmotionPickedInTheInputPanelShowsInTheChat() {
        device.ownRoom("2015550612")
        device.run("tap input_tv; tap iv_emotion; wait 300")
        assertTrue(device.texts().containsAll(listOf("Smile", "Clap")))
        // The names read on the input's white; each package's tab shows its picture, and the second lists its games.
        val panel = ShadowDialog.getLatestDialog()!!.window!!.decorView.allViews.toList()
        assertTrue(panel.filterIsInstance<TextView>().first { it.text.toString() == "Smile" }.currentTextColor or 0xFF000000.toInt() != Color.WHITE)
        val tabs = panel.filterIsInstance<TabLayout>().single { it.id == R.id.tab_layout }
        assertTrue(tabs.tabCount == 2 && (0..1).all { tabs.getTabAt(it)!!.customView!!.findViewById<View>(R.id.iv_icon).width > 0 })
        device.run("tab 2; wait 300")
        assertTrue(device.texts().containsAll(listOf("Lucky number", "Dice", "Rock paper scissors")))
        device.run("tab 1; wait 300; tap Smile")
        // The emotion comes back from the room as a chat line of its sender, with the emotion's animation.
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.effect_view) != null })
        assertTrue(device.activity.findViewById<View>(R.id.effect_view)!!.isShown)
        device.run("tap avatar")
        assertTrue("ID: ${AppPref.instance.uid}" in device.texts())
        device.run("back")

        // From a seat, the emotion plays on the sender's seat; the panel opens again.
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap mic_1; tap Take the seat")
        val seatEffect = device.activity.findViewById<ViewGroup>(R.id.mic_1)!!.findViewById<ViewGroup>(R.id.id_mic_seat_emotion)!!
        assertEquals(0, seatEffect.childCount)
        device.run("tap input_tv; tap iv_emotion; wait 300; tap Clap")
        assertTrue(device.waitFor { seatEffect.childCount > 0 })
        assertTrue(seatEffect.getChildAt(0).isShown)

        // The seat's Dice: once its animation has played, the chat shows the picture of the result drawn,
        // and another member of the room gets the same line.
        val other = Member("2015550618").apply { join(myRoom().roomId) }
        var drawn: EmotionEvent? = null
        getEmotionManager().addListener(object : EmotionListener {
            override fun onEmotionPackagesUpdate(emotions: List<EmotionPackage>) {}
            override fun onEmotionNotify(emotionNotify: EmotionEvent) { drawn = emotionNotify }
            override fun onEmotionUpdate(emotionNotify: EmotionEvent) {}
        })
        device.run("tap input_tv; tap iv_emotion; wait 300; tab 2; wait 300; tap Dice")
        val result = { device.activity.window.decorView.allViews.firstOrNull { it.id == R.id.iv_emotion_result && it.isShown } }
        assertTrue(device.waitFor { result() != null })
        val shown = ((result() as ImageView).drawable as BitmapDrawable).bitmap
        val picture = BitmapFactory.decodeFile(getEmotionManager().getEmotionAnimationResultPath(drawn!!))
        assertEquals(0xFF, Color.alpha(shown.getPixel(1, 1)))
        assertEquals(picture.getPixel(1, 1), shown.getPixel(1, 1))
        val lines = {
            other.received.map { JsonParser.parseString(it).asJsonObject.get("data") }.filter { it.isJsonObject && it.asJsonObject.get("type")?.asString == "emotion_result" }
                .map { JsonParser.parseString(it.asJsonObject.get("content").asString).asJsonObject }.filter { it.get("emotionId").asInt == drawn!!.emotionInfo.id }
        }
        assertTrue(device.waitFor { lines().isNotEmpty() })
        assertEquals(drawn!!.result, lines().single().get("randomValue").asInt)
        other.leave()
        device.leaveRoom()
    }

    @Test
    fun theMemberCardOfAChatLineFollowsItsSender() {
        val (room, ownerToken) = anotherUsersRoom("2015550613", "2015550614")
        val owner = room.owner

        // The owner, on another device, comes back to the room and says something.
        val socket = ownerSays(ownerToken, room.roomId, "Hi from the owner")
        assertTrue(device.waitFor { "Hi from the owner" in device.texts() })
        device.run("tap avatar")
        // The new account followed the recommended owner when it registered.
        assertTrue(device.texts().containsAll(listOf("ID: $owner", "Unfollow")))
        device.run("tap follow_btn")
        assertTrue(device.waitFor { "Follow" in device.texts() })
        assertTrue("Follow" in device.texts())
        assertFalse(TestServer.current!!.follows(AppPref.instance.uid, owner))
        device.run("tap follow_btn")
        assertTrue(device.waitFor { "Unfollow" in device.texts() })
        assertTrue(TestServer.current!!.follows(AppPref.instance.uid, owner))
        socket.close(1000, null)
        device.run("back")
        device.leaveRoom()
    }

    /** A mention that loses its last character to the keyboard's delete goes whole: no part of the name stays. */
    @Test
    fun aMentionThatLosesItsLastCharacterLeavesTheInputWhole() {
        val (room, ownerToken) = anotherUsersRoom("2015553592", "2015553593")
        val socket = ownerSays(ownerToken, room.roomId, "Mention me")
        assertTrue(device.waitFor { "Mention me" in device.texts() })
        // The owner's card's @ opens the chat input holding the owner's name as a mention.
        device.run("tap avatar; tap at_iv")
        val edit = ShadowDialog.getLatestDialog()!!.findViewById<EditText>(R.id.edit_text)
        assertTrue(edit.text.startsWith("@"))
        edit.text.delete(edit.text.length - 1, edit.text.length)
        device.step("wait 100")
        assertEquals("", edit.text.toString())
        socket.close(1000, null)
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun theRoomInfoSheetUnfollowsAndFollowsTheOwner() {
        val (room, _) = anotherUsersRoom("2015553590", "2015553591")
        device.run("tap room_name_tv")
        // The new account followed the recommended owner when it registered.
        assertTrue(device.waitFor { "Unfollow" in device.texts() })
        assertTrue(device.texts().containsAll(listOf(room.roomName, "ID: ${room.roomId}", "Unfollow")))
        device.run("tap follow_btn")
        assertTrue(device.waitFor { "Follow" in device.texts() })
        assertFalse(TestServer.current!!.follows(AppPref.instance.uid, room.owner))
        device.run("tap follow_btn")
        assertTrue(device.waitFor { "Unfollow" in device.texts() })
        assertTrue(TestServer.current!!.follows(AppPref.instance.uid, room.owner))
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun aMemberWhoIsNotTheOwnerCannotChangeTheTheme() {
        anotherUsersRoom("2015550618", "2015550619")
        RoomThemePanelFragment().show((device.activity as FragmentActivity).supportFragmentManager)
        device.step("wait 300")
        device.run("tap Use")
        assertEquals("Only the owner or an admin can do this (502)", ShadowToast.getTextOfLatestToast())
        assertFalse("In use" in device.texts())
        assertEquals(null, getRoomService().getJoinController().channelInfo?.themeImg)
        device.run("back")
        device.leaveRoom()
    }

    /** A first account's room, entered by a second account; answers the room and the owner's token. */
    private fun anotherUsersRoom(owner: String, member: String): Pair<RoomInfo, String> {
        device.registerByPhone(owner, "Female")
        val room = myRoom()
        val ownerToken = AppPref.instance.token
        device.handOver()
        device.registerByPhone(member, "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.enterRoom(room.roomName)
        return room to ownerToken
    }

    /** A socket of the account with [token] that joins the room and sends one chat line. */
    private fun ownerSays(token: String, roomId: Long, text: String): WebSocket {
        val url = TestServer.current!!.socketUrl()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(url).header("token", token).build(), object : WebSocketListener() {})
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        socket.send("""{"uri":"TEXT_REQUEST","seqid":2,"data":{"roomId":$roomId,"type":"text","content":"$text"}}""")
        return socket
    }

    @Test
    fun theContributionRankListsTheRoomsMembers() {
        device.ownRoom("2015550616")
        // Only gifts make a contribution, which this server does not record: the entrance stays
        // hidden at 0, and is clicked as the app's own click would.
        val entrance = device.activity.findViewById<View>(R.id.room_rank_entrance)!!
        assertFalse(entrance.isShown)
        entrance.performClick()
        device.step("wait 300")
        // The owner, the one member online, with the 0 coins given today and this week.
        assertTrue(device.texts().containsAll(listOf("Daily", "Weekly", "Today", "0", "Lv0")))
        device.run("tap Weekly")
        assertTrue(device.texts().containsAll(listOf("0", "Lv0")))
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun theOwnerPutsAThemeInUseFromTheThemePanel() {
        device.ownRoom("2015550617")
        // The room settings open the panel this way.
        RoomThemePanelFragment().show((device.activity as FragmentActivity).supportFragmentManager)
        device.step("wait 300")
        assertTrue(device.texts().containsAll(listOf("Themes", "Decorations", "Use")))
        assertFalse("In use" in device.texts())
        device.run("tap Use")
        assertTrue(device.waitFor { "In use" in device.texts() })
        assertEquals(1, device.texts().count { it == "In use" })
        val room = myRoom()
        assertEquals("https://cdn.example.invalid/theme/1.jpg", room.themeImg)
        assertEquals(room.themeImg, getRoomService().getJoinController().channelInfo?.themeImg)
        device.run("back")
        device.leaveRoom()
    }
}
