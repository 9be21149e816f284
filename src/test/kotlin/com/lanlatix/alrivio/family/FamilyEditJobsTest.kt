package com.lanlatix.alrivio.family

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import com.google.gson.JsonObject
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.family.create.FamilyCreateActivity
import com.lanlatix.alrivio.family.create.FamilyEditActivity
import com.lanlatix.alrivio.family.score.FamilyMyContributeScoreActivity
import com.lanlatix.alrivio.game.Member
import media.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.putPictures
import start.registerByPhone
import start.waitFor

/**
 * Managing a family against the server replacement: the owner edits it from its edit screen (an empty name is
 * refused); the rules under it: the edit's checks and the owner's review of the applications to join.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyEditJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun code(res: JsonObject) = if (res.has("code")) res.get("code").asInt else 200

    private fun create(owner: Member, name: String): JsonObject =
        owner.call("family/create", """{"name":"$name","coverUrl":"","declaration":"Welcome","tag":"","joinMode":1,"levelLimit":0}""")

    @Test
    fun theOwnerEditsTheFamilyAndAnEmptyNameIsRefused() {
        val uid = device.registerByPhone("2015552650", "Male")
        val familyId = TestServer.current!!.makeFamily(uid, "Lions", "", 0)
        device.run("route /family/edit")
        assertTrue(device.waitFor { device.activity is FamilyEditActivity && "Lions" in device.texts() })
        device.run("type Enter the family name=; tap Confirm")
        assertEquals("Family name is required", ShadowToast.getTextOfLatestToast())
        device.run("type Enter the family name=Lions Den; type Enter the family announcement=Roar; tap Confirm")
        assertTrue(device.waitFor { device.activity !is FamilyEditActivity })
        val info = Member.ofApp().call("family/info", """{"familyId":$familyId}""")
        assertEquals(listOf("Lions Den", "Roar"), listOf(info["name"].asString, info["declaration"].asString))
    }

    /**
     * A user of no family opens the family home from the Me tab's entry and the create screen from the square's create
     * row: a missing name is refused by the screen; a cover from the phone, a name, a tag and an announcement make the
     * family, the user its owner.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun aUserOfNoFamilyCreatesOneFromTheSquare() {
        putPictures()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val uid = device.registerByPhone("2015552653", "Female")
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        device.run("tab 5; tap Family")
        assertTrue(device.waitFor { "Create a family" in device.texts() })
        device.run("tap Create a family")
        assertTrue(device.waitFor { device.activity is FamilyCreateActivity && "Create for free" in device.texts() })
        device.run("tap family_cover")
        assertTrue(device.waitFor { "All photos" in device.texts() })
        device.run("tap imageIv; tap Confirm; tap Save")
        assertTrue(device.waitFor { device.activity is FamilyCreateActivity })
        device.run("type Enter the family tag=PRIDE; tap Create for free")
        assertEquals("Family name is required", ShadowToast.getTextOfLatestToast())
        device.run("type Enter the family name=Lionhearts")
        // The name and tag fields are each at least a line of text high, so what the user typed shows.
        for (id in listOf(R.id.family_name_edit, R.id.family_tag_edit)) {
            val field = device.activity.findViewById<View>(id).findViewById<EditText>(R.id.edit_text)
            assertTrue("${field.height} < ${field.lineHeight}", field.height >= field.lineHeight)
        }
        // The announcement is below the fold: the user scrolls the form down to it.
        val form = device.activity.findViewById<View>(R.id.family_tag_edit).parent.parent as ScrollView
        form.scrollBy(0, form.height)
        device.run("type Enter the family announcement=Roar; tap Create for free")
        assertTrue(device.waitFor { device.activity !is FamilyCreateActivity && "My Family" in device.texts() })
        val info = Member.ofApp().call("family/user", """{"uid":$uid}""")
        assertEquals(listOf("Lionhearts", "Roar", uid), listOf(info["name"].asString, info["declaration"].asString, info["uid"].asLong))
    }

    @Test
    fun myContributionScoreShowsWhatISentAndDidByDayAndKind() {
        val uid = device.registerByPhone("2015552651", "Female")
        val familyId = TestServer.current!!.makeFamily(uid, "Owls", "", 0)
        val me = Member.ofApp()
        val roomId = me.myRoomId()
        val friend = Member("2015552652")
        friend.join(roomId)
        me.join(roomId)
        TestServer.current!!.setCoins(uid, 200)
        me.call("gift/send", """{"roomId":$roomId,"giftId":3003,"giftCount":1,"receivers":[${friend.uid}]}""")
        me.leave()
        TestServer.current!!.addFamilyContribution(familyId, uid, 20)
        device.run("route /family/my_contribute_score")
        val today = java.time.LocalDate.now().toString()
        assertTrue(device.waitFor { device.activity is FamilyMyContributeScoreActivity && today in device.texts() })
        assert("Gifts sent: 99\nOther: 20" in device.texts()) { device.texts().toString() }
    }

    @Test
    fun anEditNeedsTheOwnerAndANameNoOtherFamilyHas() {
        val owner = Member("2015552660")
        val other = Member("2015552661")
        val lions = create(owner, "Lions")
        create(other, "Tigers")
        // One family each: a second one is refused.
        assertEquals(721, code(create(owner, "Pumas")))
        assertEquals(506, code(owner.call("family/update", """{"name":"  "}""")))
        assertEquals(723, code(owner.call("family/update", """{"name":"tigers"}""")))
        val edited = owner.call("family/update", """{"name":"Lions Den","declaration":"Roar"}""")
        assertEquals(listOf("Lions Den", "Roar", "1"), listOf(edited["name"].asString, edited["declaration"].asString, edited["joinMode"].asString))
        assertEquals(lions["id"].asLong, edited["id"].asLong)
        // Not an owner: a user in no family cannot edit one.
        assertEquals(720, code(Member("2015552662").call("family/update", """{"name":"Mine"}""")))
    }

    @Test
    fun theOwnerAgreesOrRefusesEachWaitingApplicationOnce() {
        val owner = Member("2015552663")
        val familyId = create(owner, "Bears")["id"].asLong
        val first = Member("2015552664")
        val second = Member("2015552665")
        // The family takes members by the owner's review: each request to join waits for it.
        first.call("family/joinOrLeave", """{"familyId":$familyId,"launchType":1}""")
        second.call("family/joinOrLeave", """{"familyId":$familyId,"launchType":1}""")
        fun records() = owner.call("family/applyRecords", "{}").getAsJsonArray("records").map { it.asJsonObject }
        // Newest first, both waiting.
        assertEquals(listOf(second.uid to 0, first.uid to 0), records().map { it["uid"].asLong to it["status"].asInt })
        val firstId = records().last()["id"].asInt
        val secondId = records().first()["id"].asInt
        owner.call("family/review", """{"id":$firstId,"status":1}""")
        // A member who is not the owner answers none.
        assertEquals(502, code(first.call("family/review", """{"id":$secondId,"status":2}""")))
        owner.call("family/review", """{"id":$secondId,"status":2}""")
        assertEquals(listOf(second.uid to 2, first.uid to 1), records().map { it["uid"].asLong to it["status"].asInt })
        assertEquals(506, code(owner.call("family/review", """{"id":$secondId,"status":1}""")))
        // The agreed one is in the family now, the refused one in none.
        assertEquals(familyId, first.call("family/user", """{"uid":${first.uid}}""")["id"].asLong)
        assertEquals(720, code(second.call("family/user", """{"uid":${second.uid}}""")))
    }

    @Test
    fun aFamilysRoomsAreTheRoomsItsMembersOwn() {
        val owner = Member("2015552666")
        val member = Member("2015552667")
        val outsider = Member("2015552668")
        val familyId = TestServer.current!!.makeFamily(owner.uid, "Foxes", "", 0)
        member.call("family/joinOrLeave", """{"familyId":$familyId,"launchType":1}""")
        val rooms = listOf(owner, member, outsider).map { it.myRoomId() }
        val listed = outsider.call("family/rooms", """{"familyId":$familyId}""").getAsJsonArray("roomIds").map { it.asLong }
        assertEquals(rooms.take(2).toSet(), listed.toSet())
    }
}
