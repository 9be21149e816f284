package com.lanlatix.alrivio.room.car

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.ludo.LudoRoomFragment
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.setting.roomsetting.RoomSettingDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.effect.view.EffectView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.EnterEffectApi
import start.Device
import start.TestServer
import start.enterRoom
import start.leaveRoom
import start.ownRoom
import start.waitFor

/**
 * A room's enter effects against the server replacement: a member riding a car enters the room and
 * the room's car comp (the Ludo room's, the chat room's) shows the entry; in the chat room the user's own entry draws
 * the room's enter curtain while the room's decoration is on (another's does not), and a rider's car plays only while the user's own
 * car effect switch (the room settings sheet's) is on.
 */
@RunWith(RobolectricTestRunner::class)
class EnterEffectJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aMemberWithACarEntersAndTheRoomShowsTheEntry() {
        val room = device.ownRoom("2015551650")
        Member.ofApp().call("room/setMicMode", """{"roomId":${room.roomId},"micMode":7}""")
        assertTrue(device.waitFor { (device.activity as RoomActivity).supportFragmentManager.fragments.any { it is LudoRoomFragment } })
        val rider = Member("2015551651")
        val walker = Member("2015551652")
        EnterEffectApi.equipCar(TestServer.current!!, rider.uid, 1)
        walker.join(room.roomId)
        rider.join(room.roomId)
        assertTrue(device.waitFor { device.texts().any { it == "User1651 entered the room" } })
        assertTrue(device.texts().any { it == "User1651 entered the room" })
        assertTrue(device.texts().none { it == "User1652 entered the room" })
    }

    @Test
    fun aMemberWithACarEntersTheChatRoomAndItsChatTellsOfTheEntry() {
        val room = device.ownRoom("2015551660")
        val rider = Member("2015551661")
        val walker = Member("2015551662")
        EnterEffectApi.equipCar(TestServer.current!!, rider.uid, 1)
        walker.join(room.roomId)
        rider.join(room.roomId)
        assertTrue(device.waitFor { device.texts().any { it == "User1661 entered the room" } })
        assertTrue(device.texts().none { it == "User1662 entered the room" })
    }

    @Test
    fun theChatRoomsCurtainPlaysForTheUsersOwnEntryNotForARiders() {
        val room = device.ownRoom("2015551653")
        // The curtain's video is on the phone from an earlier visit (the media store replacement does not hold it).
        val curtainUrl = App.instance.aliyunOssService.getObjectUrl("/activity/user_level/room_enter_curtain.mp4")
        File(runBlocking { EffectViewModel.getSavePath(curtainUrl) }).writeBytes(ByteArray(32))
        // The stand-in player found the file and could not decode it (10002): one failure a play.
        val failures = mutableListOf<Int>()
        val listener = object : IAnimListener {
            override fun onVideoStart() {}
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoComplete() {}
            override fun onVideoDestroy() {}
            override fun onFailed(errorType: Int, errorMsg: String?) { failures.add(errorType) }
        }
        device.activity.findViewById<AnimView>(R.id.room_enter_curtain).setAnimListener(listener)
        Member.ofApp().call("room/setConfig", """{"roomId":${room.roomId},"config":{"configType":48,"configValue":"1"}}""")
        assertTrue(device.waitFor { getRoomService().getAttrController().isRoomConfigEnabled(48) })
        val rider = Member("2015551655")
        EnterEffectApi.equipCar(TestServer.current!!, rider.uid, 1)
        rider.join(room.roomId)
        assertTrue(device.waitFor { device.activity.findViewById<TextView>(R.id.member_count_tv).text == "2" })
        device.settle()
        assertEquals(emptyList<Int>(), failures)

        // The user comes back riding a car: the new chat room's curtain plays for the user's own entry.
        EnterEffectApi.equipCar(TestServer.current!!, room.owner, 1)
        device.leaveRoom()
        // The new room screen's chat room tells this test of its curtain's plays from the moment its view exists.
        App.instance.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                        v.findViewById<AnimView>(R.id.room_enter_curtain)?.setAnimListener(listener)
                    }
                }, true)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        device.enterRoom(room.roomName)
        assertTrue(device.waitFor { failures == listOf(10002) })
    }

    @Test
    fun aRidersCarPlaysInTheChatRoomOnlyWhileTheUsersCarSwitchIsOn() {
        val room = device.ownRoom("2015551670")
        val cars = device.activity.findViewById<EffectView>(R.id.car_effect_view)
        for ((members, on) in listOf(2 to false, 3 to true)) {
            if (on) {
                // The sheet's fourth row is the user's car effects, off until the user turns it on.
                device.run("tap room_play_center; wait 300; tap Settings")
                assertTrue(device.waitFor { switches().size == 6 })
                switches()[3].performClick()
                assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Success" })
                device.run("back")
            }
            val rider = Member("201555167${members - 1}")
            EnterEffectApi.equipCar(TestServer.current!!, rider.uid, 1)
            rider.join(room.roomId)
            assertTrue(device.waitFor { device.activity.findViewById<TextView>(R.id.member_count_tv).text == "$members" })
            device.settle()
            assertEquals(on, cars.childCount > 0)
        }
    }

    private fun switches(): List<SwitchButton> = fragments((device.activity as FragmentActivity).supportFragmentManager.fragments)
        .filterIsInstance<RoomSettingDialog>().flatMap { views(it.requireView()) }.filterIsInstance<SwitchButton>()

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
