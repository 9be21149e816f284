package com.lanlatix.alrivio.profile

import com.google.gson.Gson
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.userprofile.EditProfileActivity
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.R
import com.lanlatix.frame.router.Router
import android.graphics.Rect
import android.widget.NumberPicker
import android.widget.TextView
import com.lanlatix.frame.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.frame.util.ClipboardUtil
import java.util.Calendar
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.leaveRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor

/**
 * The profile jobs as a user runs them, against the server replacement, and what another user
 * then reads.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * An empty name is refused on the screen; a new name, birthday, constellation and bio, and the
     * photo wall less the photo removed, are saved and another user reads them.
     */
    @Test
    fun editProfile() {
        val uid = device.registerByPhone("2015551300", "Female")
        val other = Member("2015551301")
        val photos = listOf("a", "b").map { TestServer.current!!.httpUrl() + "files/$uid/$it.jpg" }
        // The photos as the upload leaves them on the wall.
        Member.ofApp().call("user/updateUserInfo", """{"photoWall":${Gson().toJson(Gson().toJson(photos))}}""")
        // The own profile page refreshes the user's info before its edit button opens this screen.
        runBlocking { profileManager().getUserInfoByUid(uid, false, null, GetProfileScene.UNDEFINED) }
        device.start("/editProfile")
        assertTrue("User1300" in device.texts())
        device.run("type et_name=; tap btn_save")
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast())
        assertTrue(device.activity is EditProfileActivity)

        device.run("type et_name=Nadia; type et_add_bio=Reads a lot; tap layout_birthday; tap Confirm; tap Confirm")
        device.run("tap layout_constellation; tap Confirm; tap Remove photo; tap btn_save; tap Save")
        assertTrue(device.waitFor { device.activity !is EditProfileActivity })
        val seen = other.call("user/getUserInfo", """{"uid":$uid}""")
        assertEquals("Nadia", seen.get("name").asString)
        assertEquals("Reads a lot", seen.get("profile").asString)
        assertTrue(seen.get("birthday").asLong > 0)
        assertEquals(0, seen.get("gender").asInt)
        assertEquals(1, seen.get("constellation").asInt)
        assertEquals(Gson().toJson(photos.drop(1)), seen.get("photoWall").asString)
    }

    /** A birthday on the 31st turned to February follows the day wheel to the 28th. */
    @Test
    fun aBirthdayOnTheThirtyFirstTurnedToFebruaryStaysInFebruary() {
        val uid = device.registerByPhone("2015551302", "Female")
        runBlocking { profileManager().getUserInfoByUid(uid, false, null, GetProfileScene.UNDEFINED) }
        device.start("/editProfile")
        device.run("tap layout_birthday; tap Confirm")
        val picker = (device.activity as EditProfileActivity).supportFragmentManager
            .findFragmentByTag("WheelBirthdayPicker") as WheelBirthdayPickerDialogFragment
        // A wheel turned by the user ends with its change listener told the new index.
        fun turn(id: Int, index: Int) {
            val wheel = picker.requireView().findViewById<NumberPicker>(id)
            val old = wheel.value
            wheel.value = index
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, index)
        }
        turn(R.id.wheel_year, 2001 - 1921)
        turn(R.id.wheel_month, 0)
        turn(R.id.wheel_day, 30)
        turn(R.id.wheel_month, 1)
        device.run("tap Confirm")
        val february28 = Calendar.getInstance().apply { clear(); set(2001, Calendar.FEBRUARY, 28) }.timeInMillis
        assertEquals(ClipboardUtil.formatDate(february28), device.activity.findViewById<TextView>(R.id.tv_birthday).text.toString())
    }

    /** A user whose birthday is tomorrow, twenty years on, is shown as nineteen on the profile. */
    @Test
    fun theProfileShowsTheAgeBeforeThisYearsBirthday() {
        device.registerByPhone("2015551303", "Female")
        val other = Member("2015551304")
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -20); add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        other.call("user/updateUserInfo", """{"birthday":$birthday}""")
        device.run("deeplink lama://router/userProfile?extra_uid=${other.uid}")
        val age = { device.activity.findViewById<TextView>(R.id.tv_gender)?.text?.toString() }
        assertTrue(device.waitFor { device.activity is UserProfileActivity && !age().isNullOrEmpty() })
        assertEquals("19", age())
    }

    /**
     * The member card of a chat line opens its sender's profile: the name and ID, the fans count
     * and the room the sender is in, and the follow button for a user not followed yet.
     */
    @Test
    fun profileFromTheMemberCard() {
        val room = device.ownRoom("2015551310")
        val other = Member("2015551311")
        Member("2015551312").call("follow/followUser", """{"uid":${other.uid},"followType":1}""")
        // The other user, on another device, comes into the room and says something.
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", other.token).build(), object : WebSocketListener() {})
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":${room.roomId}}}""")
        socket.send("""{"uri":"TEXT_REQUEST","seqid":2,"data":{"roomId":${room.roomId},"type":"text","content":"Hi there"}}""")
        assertTrue(device.waitFor { "Hi there" in device.texts() })
        device.run("tap avatar; tap avatar")
        assertTrue(device.waitFor { device.activity is UserProfileActivity && "1 fans" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("User1311", "ID: ${other.uid}", "1 fans", "Follow", "Chat", "Gift")))
        assertTrue(device.activity.findViewById<View>(R.id.in_room_layout).isShown)
        socket.close(1000, null)
        // Back to the room, where the member card is still open.
        device.run("back; back")
        device.leaveRoom()
    }

    /** The home, once open, reports the phone's model with the start scene (5). */
    @Test
    fun theHomeReportsThePhoneModelAtStart() {
        val uid = device.registerByPhone("2015553551", "Female")
        assertTrue(device.waitFor { TestServer.current!!.reportedPhoneModel(uid).isNotEmpty() })
        assertTrue(TestServer.current!!.reportedPhoneModel(uid), TestServer.current!!.reportedPhoneModel(uid).endsWith(" @5"))
    }

    /**
     * Another user's profile tab shows what the server holds for that user: the bio, the vehicle
     * bought, no avatar frame, the medals and the gift wall with the gifts received.
     */
    @Test
    fun anotherUsersProfileShowsItsSections() {
        val uid = device.registerByPhone("2015551320", "Male")
        val other = Member("2015551321")
        other.call("user/updateUserInfo", """{"profile":"Sings at night"}""")
        TestServer.current!!.setCoins(other.uid, 5000)
        other.call("store/buy?goodsId=30002", "{}")
        TestServer.current!!.setCoins(uid, 100)
        Member.ofApp().call("gift/send", """{"roomId":0,"giftId":3002,"giftCount":3,"receivers":[${other.uid}]}""")
        val app = RuntimeEnvironment.getApplication()
        Router.build(app, "/userProfile").withLong("extra_uid", other.uid).start()
        device.open(shadowOf(app).nextStartedActivity)
        assertTrue(device.waitFor { "Gift wall" in device.texts() })
        val texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Sings at night", "Photo wall", "Vehicles", "Avatar frames", "No avatar frames yet", "Medals", "Gift wall")))
        assertFalse("No vehicles yet" in texts)
        // The gift wall is the last section: the list is scrolled down to it.
        assertTrue((1..10).any { device.run("scroll recycler_view"); device.texts().containsAll(listOf("Heart", "x3")) })
    }

    /**
     * The profile's moments row counts the user's moments that the reader may see (not the one for
     * friends only), shows the newest one's text and opens the user's moments page.
     */
    @Test
    fun theProfilesMomentsRowCountsTheUsersMomentsAndOpensThem() {
        device.registerByPhone("2015551330", "Male")
        val other = Member("2015551331")
        listOf("First walk" to 1, "Sunset by the river" to 1, "Friends only" to 2).forEach { (text, range) ->
            other.call("moment/publish", """{"momentContent":{"text":"$text"},"visibleType":$range}""")
        }
        val app = RuntimeEnvironment.getApplication()
        Router.build(app, "/userProfile").withLong("extra_uid", other.uid).start()
        device.open(shadowOf(app).nextStartedActivity)
        assertTrue(device.waitFor { "Sunset by the river" in device.texts() })
        val texts = device.texts()
        assertEquals("2", texts[texts.indexOf("Moments") + 1])
        // The row is below the photo wall, at a height that depends on what the header has
        // loaded: the list is scrolled down a little at a time until it shows.
        val list = device.activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.cl_content)?.getGlobalVisibleRect(Rect()) == true || false.also { list.scrollBy(0, 40) } })
        device.run("tap cl_content")
        assertTrue(device.activity is MomentPersonalActivity)
        assertTrue(device.waitFor { listOf("First walk", "Sunset by the river").all { it in device.texts() } })
        assertFalse("Friends only" in device.texts())
    }
}
