/*
 * Checks that MediaService joins a channel, keeps its mic and speaker states, reports speaking
 * users and audio routes to a listener, and can leave and join again, all under Robolectric. Each
 * test builds its own service from the same config and joins through join, which runs the
 * suspending call on the main dispatcher and then drains the main looper. The listener only
 * records callbacks into volumes and routes, and the tests compare those lists whole.
 */
package com.lanlatix.frame.media

import android.content.Context
import android.os.Looper
import app.settings.Result2
import com.lanlatix.frame.media.data.AudioRouter
import com.lanlatix.frame.media.data.RtcType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.AudioEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rtc.IRtcConfig

/** The room's media service over the RTC stand-in: joins without audio and reports the states the app sets. */
@RunWith(RobolectricTestRunner::class)
class MediaServiceRtcTest {

    private val config = object : IRtcConfig {
        override fun getLogPath() = ""
        override fun getAppKey() = "test"
        override fun getAppId() = 0
        override fun isNoEffect() = false
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        // Every token request succeeds with the same token, whatever room or type is asked for.
        override suspend fun getRtcToken(roomId: String, type: RtcType): Result2<String> = Result2.Success("token")
    }

    /**
     * JUnit creates a new test instance for each test, so these lists start empty in every test.
     */
    private val volumes = mutableListOf<Set<Int>>()
    private val routes = mutableListOf<AudioRouter>()

    private val listener = object : AudioEventListener {
        override fun onAudioVolumeIndication(speakingUids: Set<Int>) {
            volumes.add(speakingUids)
        }

        override fun onAudioRouteChanged(router: AudioRouter) {
            routes.add(router)
        }
    }

    /**
     * The answer stays null if joinChannel has not finished once the looper is idle, and then
     * neither `is` check in the tests passes.
     */
    private fun join(service: MediaService, channel: String): Result2<Any>? {
        var result: Result2<Any>? = null
        CoroutineScope(Dispatchers.Main).launch { result = service.joinChannel("token", channel, 7, true, null) }
        // Draining the main looper runs the launched coroutine; without it, result would still be
        // null here.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun joiningAChannelSucceedsAndNobodySpeaks() {
        val service = MediaService(config).apply { addEventHandler(listener) }
        assertTrue(join(service, "1001") is Result2.Success)
        assertTrue(service.isInChannel())
        // Joining must produce exactly one volume report, with nobody speaking.
        assertEquals(listOf(emptySet<Int>()), volumes)
    }

    @Test
    fun joiningWithoutAChannelNameFails() {
        val service = MediaService(config)
        assertTrue(join(service, "") is Result2.Failure)
        assertFalse(service.isInChannel())
    }

    @Test
    fun micAndSpeakerStatesAreKeptAndReported() {
        val service = MediaService(config).apply { addEventHandler(listener) }
        join(service, "1001")
        // Cleared so that the check below sees only reports caused by muting and the speaker.
        volumes.clear()
        service.muteLocalAudio(true)
        service.setSpeakerphoneEnabled(true)
        // Runs any callbacks queued on the main looper before the states and lists are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.isMuted())
        assertTrue(service.isSpeakerOn())
        assertEquals(listOf(emptySet<Int>()), volumes)
        // routes is never cleared, so this also proves that joining reported no route change.
        assertEquals(listOf(AudioRouter(3)), routes)
        service.setSpeakerphoneEnabled(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(service.isSpeakerOn())
        assertEquals(AudioRouter(1), routes.last())
    }

    @Test
    fun leavingEndsTheChannelAndAnotherCanBeJoined() {
        val service = MediaService(config)
        join(service, "1001")
        service.muteLocalAudio(false)
        // leaveChannel is suspending, so it is launched on the main dispatcher and completed by
        // the idle that follows.
        CoroutineScope(Dispatchers.Main).launch { service.leaveChannel() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(service.isInChannel())
        assertTrue(join(service, "1002") is Result2.Success)
        assertTrue(service.isInChannel())
    }
}
