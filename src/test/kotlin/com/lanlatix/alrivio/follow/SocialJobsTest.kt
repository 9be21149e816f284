/*
 * Drives the app's social screens on a Robolectric device while other accounts, built as Member
 * objects over the HTTP API, act on the same test server. Each test starts logged out, registers
 * the device's user by phone, and sets up server state with Member.call. It then opens screens and
 * waits for their texts to appear. Outcomes on the server are read back from TestServer.current,
 * or through Member.ofApp, which reuses the device user's token from AppPref. Each test uses its
 * own phone numbers.
 */
package com.lanlatix.alrivio.follow

import android.Manifest
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.report.UploadReportEvidenceActivity
import com.lanlatix.alrivio.imageselect.clip.ClipImageActivity
import com.google.gson.JsonParser
import media.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import start.putPictures
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.OkHttpClient
import okhttp3.Request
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
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.leaveRoom
import start.myRoom
import start.registerByPhone
import start.waitFor
import start.waitForSocket

/**
 * The people around a user: the fans and following lists, the search of users and rooms by their
 * IDs and the report of a user, as a user runs them against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * Reads the name through this member's token; the uid defaults to the member's own, so
     * fan.name() is the fan's name and followed.name() the followed user's.
     */
    private fun Member.name(uid: Long = this.uid) = call("user/getUserInfo?uid=$uid", "{}").get("name").asString

    @Test
    fun theFansAndFollowingListsShowWhoFollowsWhom() {
        device.registerByPhone("2015551350", "Female")
        val me = Member.ofApp()
        val fan = Member("2015551351")
        val followed = Member("2015551352")
        // followType 1 follows and 0 unfollows; the fan follows the device user, whose uid AppPref
        // holds after registration, and the device user follows `followed`.
        fan.call("follow/followUser", """{"followType":1,"uid":${AppPref.instance.uid}}""")
        me.call("follow/followUser", """{"followType":1,"uid":${followed.uid}}""")

        // The first tab lists fans only, so the followed user is absent there until "tab 2"
        // switches to the following list.
        device.start("/relationship")
        assertTrue(device.waitFor { fan.name() in device.texts() })
        assertFalse(followed.name() in device.texts())
        device.run("tab 2")
        assertTrue(device.waitFor { followed.name() in device.texts() })

        // Unfollowed, the user leaves the following list the next time it loads.
        me.call("follow/followUser", """{"followType":0,"uid":${followed.uid}}""")
        // Back closes the screen so that /relationship starts afresh and loads the list again
        // after the unfollow.
        device.run("back")
        device.start("/relationship")
        device.run("tab 2")
        assertTrue(device.waitFor { "You follow nobody yet" in device.texts() })
        assertFalse(followed.name() in device.texts())
    }

    @Test
    fun theSearchFindsUsersAndRoomsByTheirIdsAndNothingForAName() {
        device.registerByPhone("2015551353", "Male")
        val other = Member("2015551354")
        val roomId = other.myRoomId()
        // sid is the short id the search takes for a user; the room is then searched by its
        // roomId.
        val shortId = other.call("user/getUserInfo?uid=${other.uid}", "{}").get("sid").asLong
        val roomName = other.call("room/myRoom", "{}").getAsJsonObject("info").get("name").asString

        device.run("tap iv_search; type et_search=$shortId; tap btn_search")
        assertTrue(device.waitFor { other.name() in device.texts() })
        device.run("type et_search=$roomId; tap btn_search")
        assertTrue(device.waitFor { roomName in device.texts() })
        // A name matches nothing, and the room found by the previous search no longer shows.
        device.run("type et_search=${other.name()}; tap btn_search")
        assertTrue(device.waitFor { "No results found" in device.texts() })
        assertTrue(roomName !in device.texts())
    }

    @Test
    fun aUserIsReportedFromTheMemberCardWithAReason() {
        device.registerByPhone("2015551355", "Female")
        // The room and the owner's token are read before handOver, because AppPref holds the
        // second user's values once that user registers.
        val room = myRoom()
        val ownerToken = AppPref.instance.token
        device.handOver()
        device.registerByPhone("2015551356", "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.enterRoom(room.roomName)

        // The owner, on another device, comes back to the room and says something.
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", ownerToken).build(), object : WebSocketListener() {}
        )
        // JOINROOM goes first, as Member.join sends it, so the text is sent from a socket already
        // in the room.
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":${room.roomId}}}""")
        socket.send("""{"uri":"TEXT_REQUEST","seqid":2,"data":{"roomId":${room.roomId},"type":"text","content":"Hi from the owner"}}""")
        assertTrue(device.waitFor { "Hi from the owner" in device.texts() })
        device.run("tap avatar; tap report_iv; tap Report")
        assertTrue(device.texts().containsAll(listOf("Pornography", "Harassment", "Confirm")))
        device.run("tap Harassment; tap Confirm")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Reported, thank you" })
        // The reason is stored as the enum's numeric value in string form, keyed by reporter uid
        // and the reported owner's uid.
        assertEquals(listOf(ReportReason.HARASSMENT.value.toString()), TestServer.current!!.reportReasons(AppPref.instance.uid, room.owner))
        socket.close(1000, null)
        device.run("back")
        device.leaveRoom()
    }

    /**
     * Asking for gifts is reported from the user's profile with evidence: a picture of the phone picked
     * on the evidence page is uploaded and its url goes with the report.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun aUserAskingForGiftsIsReportedWithAPictureAsEvidence() {
        putPictures()
        // The picker's "All photos" list queries the content provider registered here under the
        // "media" authority.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val other = Member("2015553351")
        device.registerByPhone("2015553350", "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        device.run("deeplink lama://router/userProfile?extra_uid=${other.uid}; tap right; tap Report; tap Asking for gifts; tap Confirm")
        assertTrue(device.waitFor { device.activity is UploadReportEvidenceActivity })
        device.run("tap Submit")
        // A submit without evidence is refused with this toast and leaves the evidence page open.
        assertEquals("Add a picture or a video as evidence", ShadowToast.getTextOfLatestToast())
        device.run("tap cl_add")
        assertTrue(device.waitFor { "All photos" in device.texts() })
        // The picked picture passes through the clip screen; Save returns to the evidence page
        // with it attached.
        device.run("tap imageIv; tap Confirm")
        assertTrue(device.waitFor { device.activity is ClipImageActivity })
        device.run("tap Save")
        assertTrue(device.waitFor { device.activity is UploadReportEvidenceActivity })
        device.run("tap Submit")
        assertTrue(device.waitFor { device.activity !is UploadReportEvidenceActivity })
        assertEquals(listOf(ReportReason.ASK_FOR_GIFT.value.toString()), TestServer.current!!.reportReasons(AppPref.instance.uid, other.uid))
        // single() requires exactly one report for this pair; its pictures field is a JSON array
        // string holding one url per uploaded picture.
        val pictures = JsonParser.parseString(TestServer.current!!.reportPictures(AppPref.instance.uid, other.uid).single()).asJsonArray
        assertEquals(1, pictures.size())
    }

    @Test
    fun aLadysTenthFanBringsTheLadyPrivilegeAvatarFrame() {
        device.registerByPhone("2015552950", "Female")
        // Kept as the target of the ten follows, which come from accounts 2015552951 through
        // 2015552960.
        val me = AppPref.instance.uid
        // The push reaches the app only once its socket is back after the sign-up.
        device.waitForSocket()
        // lady-privilege.json: the avatar frame comes with the tenth fan, whose follow the server answers with the push.
        (2951..2960).forEach { Member("201555$it").call("follow/followUser", """{"followType":1,"uid":$me}""") }
        assertTrue(device.waitFor { "You have 10 new fans and get the lady privilege avatar frame.\nMore privileges are waiting for you." in device.texts() })
        // Backpack type 1 must contain goods id 31001; the whole response is the failure message,
        // so a miss shows what the backpack held.
        val goods = Member.ofApp().call("backpack/list?type=1", "{}").toString()
        assertTrue(goods, "\"id\":31001," in goods)
    }
}
