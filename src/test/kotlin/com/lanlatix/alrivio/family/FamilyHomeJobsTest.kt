package com.lanlatix.alrivio.family

import android.view.View
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.family.constant.FamilyAlreadyHadError
import com.lanlatix.alrivio.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.alrivio.family.data.FamilyRankType
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.game.Member
import app.settings.Result2
import family.FamilyRankReq
import familyapi.FamilyHttpService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.enterRoom
import start.leaveRoom
import start.registerByPhone
import start.waitFor

/**
 * The family pages as a user opens them, against the server replacement; the families are made by the test's
 * own call on the server's state (the program offers no entry to create one).
 */
@RunWith(RobolectricTestRunner::class)
class FamilyHomeJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Runs [block] off the main thread, whose looper the manager's callbacks need, until it is done. */
    private fun <T> done(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        assertTrue(device.waitFor { job.isCompleted })
        return runBlocking { job.await() }
    }

    private fun joined(familyId: Long) = Member.ofApp().call("family/info", """{"familyId":$familyId}""").get("joined").asInt == 1

    /**
     * A family's logo on its owner's profile opens the mini card: today's rank, the medals and Join; a free family
     * takes the user at once, and another family's Join is then refused (already in a family).
     */
    @Test
    fun theMiniCardFromALogoJoinsAFreeFamilyAndRefusesASecond() {
        val owner = Member("2015552600")
        val night = TestServer.current!!.makeFamily(owner.uid, "Night Owls", "", 0)
        TestServer.current!!.addFamilyContribution(night, owner.uid, 30)
        val other = Member("2015552601")
        TestServer.current!!.makeFamily(other.uid, "Early Birds", "", 1)
        device.registerByPhone("2015552602", "Female")
        // The owner's room shows the family's logo.
        device.enterRoom("User2600's room")
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.room_family_logo)?.isShown == true })
        device.run("tap room_family_logo")
        assertTrue(device.waitFor { "Join" in device.texts() && "Today No.1" in device.texts() })
        assertTrue("Medals" in device.texts())
        device.run("tap Join")
        assertTrue(device.waitFor { "Joined" in device.texts() })
        assertTrue(joined(night))
        device.run("back")
        device.leaveRoom()
        device.run("deeplink lama://router/userProfile?extra_uid=${other.uid}; tap family_logo_view")
        assertTrue(device.waitFor { "Join" in device.texts() })
        device.run("tap Join")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "You are already in a family" })
    }

    /**
     * The mini card's cover opens the family's home: its name, members, season star and its rooms, contribution and
     * activity tabs; a user of no family asks to join from the page of a family the owner reviews, and the owner
     * finds the request.
     */
    @Test
    fun theFamilyHomeShowsTheFamilyAndTakesAJoinRequestFromItsPage() {
        val owner = Member("2015552850")
        val lions = TestServer.current!!.makeFamily(owner.uid, "Lions", "", 1)
        TestServer.current!!.addFamilyContribution(lions, owner.uid, 40)
        val me = device.registerByPhone("2015552851", "Male")
        device.run("deeplink lama://router/userProfile?extra_uid=${owner.uid}; tap family_logo_view")
        // The family's mini card, with its place in today's ranking.
        assertTrue(device.waitFor { device.texts().any { it.startsWith("Today No.") } })
        device.run("tap cover_iv")
        assertTrue(device.waitFor { "1/50" in device.texts() && "User2850" in device.texts() })
        assertTrue(listOf("Lions", "Rooms", "Contribution", "Activity").all { it in device.texts() })
        device.run("tap btn_family_join")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Your request was sent; the family owner will review it" })
        assertTrue(""""uid":$me""" in owner.call("family/applyRecords", """{"page":1}""").toString())
        assertTrue(!joined(lions))
    }

    /**
     * A member's family home: the family's page with the members' contribution list, and the square beside it with
     * the families' ranks.
     */
    @Test
    fun aMembersFamilyHomeListsTheContributionsAndTheSquareRanksTheFamilies() {
        val owner = Member("2015552852")
        val bears = TestServer.current!!.makeFamily(owner.uid, "Bears", "", 0)
        TestServer.current!!.addFamilyContribution(bears, owner.uid, 25)
        device.registerByPhone("2015552853", "Female")
        Member.ofApp().call("family/joinOrLeave", """{"familyId":$bears,"launchType":1}""")
        device.run("deeplink lama://router/userProfile?extra_uid=${owner.uid}; tap family_logo_view")
        // The family's mini card, with its place in today's ranking.
        assertTrue(device.waitFor { device.texts().any { it.startsWith("Today No.") } })
        device.run("tap cover_iv")
        assertTrue(device.waitFor { "My Family" in device.texts() && "2/50" in device.texts() })
        device.run("tap Contribution")
        assertTrue(device.waitFor { "User2853" in device.texts() && "Task" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("User2852", "25", "0")))
        device.run("tap Family Square")
        assertTrue(device.waitFor { listOf("Daily", "Month", "Season", "Friends").all { it in device.texts() } })
    }

    /** The family page's Activity tab lists the parties its members host; another user's party is not there. */
    @Test
    fun theActivityTabListsThePartiesTheMembersHost() {
        val owner = Member("2015552854")
        TestServer.current!!.makeFamily(owner.uid, "Wolves", "", 0)
        fun Member.party(topic: String) {
            myRoomId()
            val start = System.currentTimeMillis() / 1000 + 3 * 3600
            val cover = call("activity/officialConfig", "{}").getAsJsonArray("covers")[0].asString
            call("activity/create", """{"info":{"activityType":1,"activityStartupTime":$start,"activityDuration":2,"activityCover":"$cover","description":"Come along","topic":"$topic","banner":"","notifyFans":false}}""")
        }
        owner.party("Howling night")
        Member("2015552855").party("Quiz evening")
        device.registerByPhone("2015552856", "Male")
        device.run("deeplink lama://router/userProfile?extra_uid=${owner.uid}; tap family_logo_view")
        // The family's mini card, with its place in today's ranking.
        assertTrue(device.waitFor { device.texts().any { it.startsWith("Today No.") } })
        device.run("tap cover_iv")
        assertTrue(device.waitFor { "1/50" in device.texts() })
        device.run("tap Activity")
        assertTrue(device.waitFor { "Howling night" in device.texts() })
        assertTrue("Quiz evening" !in device.texts())
    }

    /** The join mode decides: a review family keeps an application (no membership), a free family takes the user. */
    @Test
    fun theJoinModeDecidesBetweenAnApplicationAndMembership() {
        val review = TestServer.current!!.makeFamily(Member("2015552603").uid, "Quiet Ones", "", 1)
        val free = TestServer.current!!.makeFamily(Member("2015552604").uid, "Open Door", "", 0)
        device.registerByPhone("2015552605", "Male")
        val asked = done { familyManager.joinFamily(review) }
        assertTrue((asked as Result2.Failure).error is FamilyJoinNeedReviewError)
        assertTrue(!joined(review))
        val again = done { familyManager.joinFamily(review) }
        assertTrue((again as Result2.Failure).error is FamilyJoinNeedReviewError)
        val took = done { familyManager.joinFamily(free) }
        assertTrue((took as Result2.Success).data.isJoined)
        val second = done { familyManager.joinFamily(review) }
        assertTrue((second as Result2.Failure).error is FamilyAlreadyHadError)
    }

    /** The day's rank orders families by their members' contribution, highest first, with the asker's own place. */
    @Test
    fun theDailyRankOrdersFamiliesByContribution() {
        val a = Member("2015552606")
        val b = Member("2015552607")
        val small = TestServer.current!!.makeFamily(a.uid, "Small", "", 0)
        val big = TestServer.current!!.makeFamily(b.uid, "Big", "", 0)
        TestServer.current!!.addFamilyContribution(small, a.uid, 5)
        TestServer.current!!.addFamilyContribution(big, b.uid, 50)
        device.registerByPhone("2015552608", "Male")
        val service = App.instance.networkService.createService(FamilyHttpService::class.java)
        val today = com.lanlatix.frame.util.DateTimeUtil.formatDate(System.currentTimeMillis())
        val rank = done { service.getDailyRank(FamilyRankReq(today, 0, FamilyRankType.DAILY.type, small, 10)) }
        val data = (rank as Result2.Success).data.data!!
        assertEquals(listOf("Big", "Small"), data.rankList.take(2).map { it.name })
        assertEquals(listOf(1, 2), data.rankList.take(2).map { it.ranking })
        assertEquals(2, data.myFamilyRank!!.ranking)
    }

    /**
     * Seasons run by quarters from the one the first family was made in: the running one is season 1, its stars are
     * the family's highest contributors in order, and its rank orders the families by the season's contribution.
     */
    @Test
    fun theSeasonCountsFromTheFirstFamilyWithItsStarsAndRank() {
        val owner = Member("2015552624")
        val helper = Member("2015552625")
        val rivalOwner = Member("2015552626")
        val harvest = TestServer.current!!.makeFamily(owner.uid, "Harvest", "", 0)
        val rivals = TestServer.current!!.makeFamily(rivalOwner.uid, "Rivals", "", 0)
        helper.call("family/joinOrLeave", """{"familyId":$harvest,"launchType":1}""")
        TestServer.current!!.addFamilyContribution(harvest, owner.uid, 10)
        TestServer.current!!.addFamilyContribution(harvest, helper.uid, 20)
        TestServer.current!!.addFamilyContribution(rivals, rivalOwner.uid, 25)
        device.registerByPhone("2015552627", "Female")
        val service = App.instance.networkService.createService(FamilyHttpService::class.java)
        val season = (done { service.seasonConfig() } as Result2.Success).data.data!!.seasonId
        assertEquals(1, season)
        val stars = (done { service.seasonStars(harvest) } as Result2.Success).data.data!!
        assertEquals(listOf(helper.uid to 1, owner.uid to 2), stars.map { it.uid to it.type })
        val rank = done { service.seasonRank(FamilyRankReq(seasonId = season, type = FamilyRankType.SEASON.type)) }
        assertEquals(listOf("Harvest" to 30, "Rivals" to 25), (rank as Result2.Success).data.data!!.rankList.map { it.name to it.rankScore })
    }
}
