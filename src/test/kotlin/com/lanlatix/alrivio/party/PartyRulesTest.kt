/*
 * Checks party rules by calling the app's party manager directly rather than through screens. Each
 * suspend call is blocked on with runBlocking. A device registration comes first, so the manager's
 * requests carry that account. Every result is a Result2 cast to Success or Failure. Failures are
 * turned into typed errors through ErrorMapper.mapCreate.
 */
package com.lanlatix.alrivio.party

import app.settings.Result2
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.party.data.ActivityCreateLimitError
import com.lanlatix.alrivio.party.data.ActivityCreateTimeRepeatError
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatus
import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import partyactivity.ErrorMapper
import start.Device
import start.TestServer
import start.registerByPhone

/**
 * The rules the party screens rest on, through the app's party manager against the server: a
 * party's state follows the clock, a creator's parties may not overlap nor pass the limit, a
 * party needs a theme, only others subscribe, and a party is edited once.
 */
@RunWith(RobolectricTestRunner::class)
class PartyRulesTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * A getter, so the manager is looked up again on each use.
     */
    private val manager get() = getPartyActivityManager()

    /**
     * Builds the fields in order: type 1, start as now plus inHours·3600 s, duration in hours, the
     * first official cover, description, topic, an empty banner and no fan notice. Each call makes
     * a blocking request for the official config.
     */
    private fun config(topic: String, inHours: Int, hours: Long = 1) = PartyActivityConfigInfo(
        1, System.currentTimeMillis() / 1000 + inHours * 3600, hours,
        runBlocking { (manager.getOfficialConfig(false) as Result2.Success).data.covers[0] }, "Come along", topic, "", false
    )

    private fun create(config: PartyActivityConfigInfo) = runBlocking { manager.createActivity(config) }

    @Test
    fun statesFollowTheClockAndACreatorsPartiesNeitherOverlapNorPassTheLimit() {
        device.registerByPhone("2015552060", "Female")
        // Called before any create, as in the party helper of the screen tests; its result is not
        // used.
        Member.ofApp().myRoomId()
        // A start offset of 0 makes "Now" running at once, while "Later" in 3 h waits to start.
        assertTrue(create(config("Now", 0)) is Result2.Success)
        assertTrue(create(config("Later", 3)) is Result2.Success)
        val list = (runBlocking { manager.getActivityList() } as Result2.Success).data.data!!
        assertEquals(listOf("Now"), list.running.map { it.configInfo.topic })
        assertEquals(PartyActivityStatus.Running.status, list.running[0].activityStatus)
        assertEquals(listOf("Later", PartyActivityStatus.Published.status), list.toStart.map { it.configInfo.topic } + list.toStart[0].activityStatus)
        // The bound allows up to 60 s to pass between creation and listing: 10740..10800.
        assertTrue(list.toStart[0].leftSeconds in 3 * 3600L - 60..3 * 3600L)

        // "Overlap" takes the same slot as "Later", both 1 h from 3 h ahead, so the server refuses
        // it as a time clash.
        val overlapping = create(config("Overlap", 3)) as Result2.Failure
        assertTrue(ErrorMapper.mapCreate(overlapping.error, true) is ActivityCreateTimeRepeatError)
        assertTrue(create(config("Third", 6)) is Result2.Success)
        // After three created parties the config reports canCreate false, and the fourth create
        // fails as a limit error.
        assertEquals(false, (runBlocking { manager.getOfficialConfig(false) } as Result2.Success).data.canCreate)
        val fourth = create(config("Fourth", 9)) as Result2.Failure
        assertTrue(ErrorMapper.mapCreate(fourth.error, true) is ActivityCreateLimitError)
    }

    @Test
    fun aThemeIsNeededOnlyOthersSubscribeAndAPartyIsEditedOnce() {
        device.registerByPhone("2015552061", "Male")
        Member.ofApp().myRoomId()
        // A topic of a single space is refused with server code 506.
        assertEquals(506, (create(config(" ", 2)) as Result2.Failure).error.serverCode)
        assertTrue(create(config("Board games", 2)) is Result2.Success)
        val mine = (runBlocking { manager.getActivityList() } as Result2.Success).data.data!!.hosted[0]
        // The owner cannot subscribe to their own party; another member's subscription counts 1.
        assertTrue(runBlocking { manager.setActivitySubscription(mine.activityId, true) } is Result2.Failure)
        val other = Member("2015552062")
        other.call("activity/subscribe", """{"activityId":${mine.activityId},"subscribe":true}""")
        assertEquals(1L, (runBlocking { manager.getActivityStatus(mine.activityId) } as Result2.Success).data.data!!.numSubscribed)

        assertTrue(mine.activityCanUpdate)
        // The first edit succeeds and clears activityCanUpdate, so the second update fails.
        assertTrue(runBlocking { manager.updateActivity(mine.activityId, mine.configInfo.copy(topic = "Board games and tea")) } is Result2.Success)
        val edited = (runBlocking { manager.getActivityStatus(mine.activityId) } as Result2.Success).data.data!!
        assertEquals(listOf("Board games and tea", false), listOf(edited.configInfo.topic, edited.activityCanUpdate))
        assertTrue(runBlocking { manager.updateActivity(mine.activityId, mine.configInfo.copy(topic = "Again")) } is Result2.Failure)
    }
}
