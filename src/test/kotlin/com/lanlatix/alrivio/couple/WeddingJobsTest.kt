package com.lanlatix.alrivio.couple

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.couple.fragment.CoupleFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import couplemodel.CoupleCardItem
import couplemodel.MineSupportersItem
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.couple.data.ProtectType
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.alrivio.room.wedding.dialog.WeddingRedPacketResultDialog
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.WeddingApi
import start.Device
import start.TestServer
import start.leaveRoom
import start.registerByPhone
import start.waitFor
import start.waitForSocket

/**
 * The wedding and guardian jobs as users run them against the server replacement: the wedding's start leads the
 * couple into the wedding room and its seats, the wedding red packet filled by gifts is split among the room and its
 * result shows each their share, a user guards another and shows in their guard list; then the rules under them.
 */
@RunWith(RobolectricTestRunner::class)
class WeddingJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }
    private val server get() = TestServer.current!!

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** The groom, on another device, in his own room, sets the wedding of his couple with [bride] for now. */
    private fun wedding(groomNumber: String, bride: Long): Pair<Member, Long> {
        val groom = Member(groomNumber)
        val roomId = groom.myRoomId()
        groom.join(roomId)
        WeddingApi.marry(server, groom.uid, bride)
        groom.call("couple/updateWeddingTime", """{"weddingTime":${System.currentTimeMillis()}}""")
        return groom to roomId
    }

    /** The app's user, the bride: her couple manager, which the home page starts through CoupleModule.refreshCouple 2 s after it opens, hears the wedding's start. */
    private fun bride(number: String): Long = device.registerByPhone(number, "Female").also {
        device.run("wait 2000")
        device.waitForSocket()
    }

    private fun textsOf(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun goToTheWedding() {
        assertTrue(device.waitFor { "The wedding begins" in device.texts() })
        device.run("tap Go and see")
        assertTrue(device.waitFor { device.activity is RoomActivity && device.activity.findViewById<View>(R.id.seat_bride)?.isShown == true })
        // The wedding room asks its visitor once to bless the couple; she closes it.
        assertTrue(device.waitFor { device.texts().any { "blessing to the couple" in it } })
        device.run("back")
    }

    @Test
    fun theWeddingsStartLeadsTheBrideIntoTheWeddingRoomAndItsSeats() {
        val bride = bride("2015552750")
        // Setting a wedding time without a couple is refused.
        assertEquals(400, Member.ofApp().call("couple/updateWeddingTime", """{"weddingTime":0}""").get("code").asInt)
        val (_, roomId) = wedding("2015552751", bride)
        goToTheWedding()
        assertEquals(roomId, getRoomService().getJoinController().currentRoomId)
        // The wedding room's seats: the groom's, the bride's, the host's and twelve more; the bride takes hers.
        assertTrue(listOf(R.id.seat_groom, R.id.seat_mc, R.id.seat_partner_12).all { device.activity.findViewById<View>(it)?.isShown == true })
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap seat_bride")
        assertTrue(device.waitFor { "User2750" in textsOf(device.activity.findViewById(R.id.seat_bride)) })
        assertTrue("User2750" in textsOf(device.activity.findViewById(R.id.seat_bride)))
        device.leaveRoom()
    }

    @Test
    fun theWeddingRedPacketFilledByGiftsIsGrabbedAndItsResultReachesTheRoom() {
        val bride = bride("2015552752")
        val (groom, roomId) = wedding("2015552753", bride)
        goToTheWedding()
        server.setCoins(groom.uid, 1000)
        // Two castles (1000 coins) bring the packet to level 2: the room's red packet shows its coins and countdown.
        groom.call("gift/send", """{"giftId":3004,"giftCount":2,"receivers":[$bride],"roomId":$roomId}""")
        // The gift raises the couple's intimacy too: the level-up pop-up shows over the room first.
        assertTrue(device.waitFor { device.texts().any { it.startsWith("Couple level") } })
        device.run("back")
        assertTrue(device.waitFor { "1K" in device.texts() && device.texts().any { it.matches(Regex("\\d+s")) } })
        assertTrue(device.texts().any { it.matches(Regex("\\d+s")) })
        val before = server.wallet(bride)[0]
        WeddingApi.openRedPacket(server, roomId)
        assertTrue(device.waitFor { server.wallet(bride)[0] > before })
        assertEquals(800L, server.wallet(bride)[0] - before + server.wallet(groom.uid)[0])
        // The result reaches the room's red packet view model, which shows it after the packet's opening video from the
        // media store: the video plays for its 15 s, then the result shows the share she grabbed.
        val redPacket = ViewModelProvider(device.activity as FragmentActivity)[WeddingRedPacketViewModel::class.java]
        assertTrue(device.waitFor { redPacket.getRewardData().value != null })
        val result = redPacket.getRewardData().value!!
        assertEquals(2, result.level)
        val share = server.wallet(bride)[0] - before
        assertEquals(share, result.rankInfo!!.single { it.uid == bride }.coins)
        device.run("wait 15000")
        assertTrue(device.waitFor { "Congratulations" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("You grabbed a share of the Lv.2 wedding red packet", "Coins", "x$share")))
        // The result keeps its 300dp, and the top three's names read whole on one line.
        val card = ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_title).parent as View
        assertEquals(300 * card.resources.displayMetrics.density, card.width.toFloat(), 1f)
        val names = listOf(R.id.tv_name1, R.id.tv_name2, R.id.tv_name3).map { card.findViewById<TextView>(it) }.filter { it.text.isNotEmpty() }
        assertTrue(names.isNotEmpty() && names.all { it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 })
        // Recreated by the system, the result is built anew from its arguments and still shows her share.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val shown = fragments((device.activity as FragmentActivity).supportFragmentManager).filterIsInstance<WeddingRedPacketResultDialog>().single()
        val again = WeddingRedPacketResultDialog().apply { arguments = shown.arguments }
        again.show(shown.parentFragmentManager, "recreated")
        assertTrue(device.waitFor { "x$share" in textsOf(again.dialog?.window?.decorView) })
    }

    @Test
    fun aUserGuardsAnotherAndShowsInTheirGuardList() {
        val other = Member("2015552755")
        val me = device.registerByPhone("2015552754", "Male")
        val activity = device.activity as FragmentActivity
        val guard = ViewModelProvider(activity, CoupleViewModelFactory())[GuardViewModel::class.java]
        // The guard panel, as the guard page opens it for the user it shows.
        val panel = { uid: Long, name: String ->
            Router.getFragment<BaseDialogFragment>("/guard_user")!!.apply {
                arguments = bundleOf("guard_user_name" to name, "guard_user_uid" to uid)
            }.show(activity.supportFragmentManager)
            device.run("wait 300")
        }
        val list = { uid: Long ->
            guard.getGuardianList(true, uid)
            device.run("wait 300")
            (guard.getGuardianListLiveData().value as Result2.Success).data
        }
        // Guarding oneself is refused: one's own list stays empty.
        panel(me, "me")
        device.run("tap Guard; back")
        assertEquals(0, list(me).guardList!!.size)

        panel(other.uid, "User2755")
        assertTrue("Guard User2755 today and raise your guard value" in device.texts())
        device.run("tap Guard")
        assertTrue(device.waitFor { guard.getProtectResult().value?.first == ProtectType.SUCCESS })
        val guardians = list(other.uid)
        assertEquals(me, guardians.guardList!!.single().uid)
        assertEquals(30L, guardians.guardList!!.single().score)
        assertEquals(true, guardians.isGuarding)
        assertEquals(1, guardians.myGuardInfo!!.rank)
    }

    @Test
    fun theGuardPageFromTheLoveHouseListsTheGuardiansByPoints() {
        val (b, c, d) = listOf(Member("2015552931"), Member("2015552932"), Member("2015552933"))
        WeddingApi.marry(server, b.uid, c.uid)
        d.call("couple/protectUser", """{"uid":${b.uid}}""")
        val roomId = b.myRoomId()
        c.join(roomId)
        server.setCoins(c.uid, 10)
        c.call("gift/send", """{"giftId":3002,"giftCount":1,"receivers":[${b.uid}],"roomId":$roomId}""")
        device.registerByPhone("2015552930", "Male")
        Member.ofApp().call("follow/followUser", """{"uid":${b.uid},"followType":1}""")
        // b has a couple: the love house offers to guard him, and the guard page ranks his guardians.
        device.run("tab 5; scroll scroll_view; tap Love house")
        assertTrue(device.waitFor { "User2931" in device.texts() })
        device.run("tap tv_guard; tap Guard")
        assertTrue(device.waitFor { "User2932" in device.texts() })
        val texts = device.texts()
        assertTrue(texts.indexOf("User2933") in 0 until texts.indexOf("User2932"))
        assertTrue(texts.containsAll(listOf("User2931", "30", "10")))
    }

    @Test
    fun theCoupleTabOfAProfileShowsTheCoupleCardAndItsSupporters() {
        val partner = Member("2015552783")
        val me = device.registerByPhone("2015552782", "Female")
        WeddingApi.marry(server, partner.uid, me)
        partner.call("couple/protectUser", """{"uid":$me}""")
        device.run("deeplink lama://router/userProfile?extra_uid=$me; wait 500; tab 2")
        // The couple card names the partner, below the card's top: the list is scrolled to it.
        assertTrue((1..5).any { device.run("scroll recycler_view"); "User2783" in device.texts() })
        // The couple tab's list: the couple card with the partner, then the supporters with the one who guards her.
        val tab = (device.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CoupleFragment>().single()
        val rows = tab.requireView().findViewById<RecyclerView>(com.lanlatix.alrivio.R.id.recycler_view).adapter as MultiTypeListAdapter<*>
        assertTrue(device.waitFor { rows.getItems().filterIsInstance<MineSupportersItem>().singleOrNull()?.guardList?.size == 1 })
        assertEquals(partner.uid, rows.getItems().filterIsInstance<CoupleCardItem>().single().coupleInfo!!.uid)
        assertEquals(partner.uid, rows.getItems().filterIsInstance<MineSupportersItem>().single().guardList!!.single().uid)
    }

    @Test
    fun theWeddingRedPacketSplitsAllItsCoinsAmongTheRoomOnceEach() {
        val bride = Member("2015552760")
        val groom = Member("2015552761")
        val roomId = groom.myRoomId()
        val guests = (762..764).map { Member("2015552$it") }
        (listOf(groom, bride) + guests).forEach { it.join(roomId) }
        WeddingApi.marry(server, groom.uid, bride.uid)
        groom.call("couple/updateWeddingTime", """{"weddingTime":${System.currentTimeMillis()}}""")
        server.setCoins(guests[0].uid, 1200)
        // 99 coins stay below level 1; 1099 reach level 2.
        guests[0].call("gift/send", """{"giftId":3003,"giftCount":1,"receivers":[${groom.uid}],"roomId":$roomId}""")
        assertEquals(0, groom.call("cp/weddingInfo", """{"roomId":$roomId}""").get("level").asInt)
        guests[0].call("gift/send", """{"giftId":3004,"giftCount":2,"receivers":[${bride.uid}],"roomId":$roomId}""")
        val info = groom.call("cp/weddingInfo", """{"roomId":$roomId}""")
        assertEquals(2, info.get("level").asInt)
        assertEquals(800L, info.get("amount").asLong)
        val before = (listOf(groom, bride) + guests).map { server.wallet(it.uid)[0] }
        WeddingApi.openRedPacket(server, roomId)
        val shares = (listOf(groom, bride) + guests).mapIndexed { i, m -> server.wallet(m.uid)[0] - before[i] }
        assertTrue(shares.all { it >= 1 })
        assertEquals(800L, shares.sum())
        // Opened once: a second opening gives nobody a second share.
        WeddingApi.openRedPacket(server, roomId)
        assertEquals(shares, (listOf(groom, bride) + guests).mapIndexed { i, m -> server.wallet(m.uid)[0] - before[i] })
    }

    @Test
    fun guardPointsComeFromADailyProtectAndGiftsAndRankTheGuardians() {
        val (a, b, c) = listOf(Member("2015552770"), Member("2015552771"), Member("2015552772"))
        val protect = { m: Member, uid: Long -> m.call("couple/protectUser", """{"uid":$uid}""") }
        assertEquals(400, protect(a, a.uid).get("code").asInt)
        assertEquals(30, protect(a, c.uid).get("protectValue").asInt)
        assertEquals(30, protect(b, c.uid).get("protectValue").asInt)
        // One free protect a day: the next is refused with 4086, on which the app offers gifts instead.
        assertEquals(4086, protect(a, c.uid).get("code").asInt)
        val roomId = c.myRoomId()
        listOf(b, c).forEach { it.join(roomId) }
        server.setCoins(b.uid, 10)
        b.call("gift/send", """{"giftId":3002,"giftCount":1,"receivers":[${c.uid}],"roomId":$roomId}""")
        val list = a.call("couple/getGuardianList", """{"targetUserInfo":true,"anotherUserId":${c.uid}}""")
        val ranked = list.getAsJsonArray("guardList").map { it.asJsonObject }
        assertEquals(listOf(b.uid, a.uid), ranked.map { it.get("uid").asLong })
        assertEquals(listOf(40L, 30L), ranked.map { it.get("score").asLong })
        assertEquals(2, list.getAsJsonObject("myGuardInfo").get("rank").asInt)
        assertEquals(c.uid, list.getAsJsonObject("user").get("uid").asLong)
    }
}
