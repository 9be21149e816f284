package com.lanlatix.alrivio.eldevia

import android.Manifest
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.eldevia.activity.AuditionActivity
import com.lanlatix.alrivio.eldevia.activity.ContributionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The EldeVia (mic grab) game's song contributions as a user runs them against the server
 * replacement: the songs open for recording and the user's own records, and a song's audition
 * recorded on the device's recorder.
 */
@RunWith(RobolectricTestRunner::class)
class EldeViaJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun contributions(number: String) {
        device.registerByPhone(number, "Male")
        device.start("/eldevia/contributions")
        assertTrue(device.waitFor { device.activity is ContributionsActivity && "Lanterns on the River" in device.texts() })
    }

    @Test
    fun contributionsListTheSongsToRecordAndTheUsersOwnRecords() {
        contributions("2015551101")
        assertTrue("Morning Market" in device.texts())
        assertTrue("Every light a name I know" in device.texts())
        device.run("tap Record")
        assertTrue(device.waitFor { "No upload record" in device.texts() })
        assertTrue("No upload record" in device.texts())
    }

    @Test
    fun anAuditionRecordsTheSongsTwoHalvesAndAsksForTheTermsBeforeItSubmits() {
        contributions("2015551102")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap Record it")
        assertTrue(device.waitFor { device.activity is AuditionActivity })
        assertTrue(device.activity is AuditionActivity)
        assertTrue("Lanterns drifting down the river\nEvery light a name I know" in device.texts())
        device.run("tap record_button; wait 11000; tap record_button")
        assertTrue(device.waitFor { "Record the third and fourth lines" in device.texts() })
        assertTrue("Hold the evening, let it linger\nSing it soft and sing it slow" in device.texts())
        device.run("tap record_button; wait 11000; tap record_button")
        assertTrue(device.waitFor { "Submit" in device.texts() })
        assertTrue("Submit" in device.texts())
        // Submitting before agreeing to the terms is refused by the app's own check.
        device.run("tap Submit")
        assertEquals("Please agree to the user agreement", ShadowToast.getTextOfLatestToast())
        // The recordings go to the object store first; Robolectric's recorder wrote no file, so the
        // upload fails: the audition stays open and nothing reaches the user's records.
        val toasts = ShadowToast.shownToastCount()
        device.run("tap agree_check_box; tap Submit")
        assertTrue(device.waitFor { ShadowToast.shownToastCount() > toasts })
        assertTrue(device.activity is AuditionActivity)
        device.run("back; tap Record")
        assertTrue(device.waitFor { "No upload record" in device.texts() })
        assertTrue("No upload record" in device.texts())
    }
}
