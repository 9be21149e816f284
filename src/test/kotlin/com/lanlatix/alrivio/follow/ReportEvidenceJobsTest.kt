package com.lanlatix.alrivio.follow

import android.Manifest
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.imageselect.clip.ClipImageActivity
import com.lanlatix.alrivio.profile.report.UploadReportEvidenceActivity
import com.lanlatix.frame.storage.sp.AppPref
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
import start.Device
import start.TestServer
import start.putPictures
import start.registerByPhone
import start.waitFor

/**
 * The evidence of a report, picked on the phone one picture at a time. A class of its own: the process-wide picker
 * folders that the first test of a JVM fixes are gone in the next test.
 */
@RunWith(RobolectricTestRunner::class)
class ReportEvidenceJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Three pictures picked one at a time on the evidence page all go with the report. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun threePicturesPickedOneByOneAreAllSentAsEvidence() {
        putPictures()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val other = Member("2015553361")
        device.registerByPhone("2015553360", "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        device.run("deeplink lama://router/userProfile?extra_uid=${other.uid}; tap right; tap Report; tap Asking for gifts; tap Confirm")
        assertTrue(device.waitFor { device.activity is UploadReportEvidenceActivity })
        repeat(3) {
            device.run("tap cl_add")
            assertTrue(device.waitFor { "All photos" in device.texts() })
            device.run("tap imageIv; tap Confirm")
            assertTrue(device.waitFor { device.activity is ClipImageActivity })
            device.run("tap Save")
            assertTrue(device.waitFor { device.activity is UploadReportEvidenceActivity })
        }
        device.run("tap Submit")
        assertTrue(device.waitFor { device.activity !is UploadReportEvidenceActivity })
        val pictures = JsonParser.parseString(TestServer.current!!.reportPictures(AppPref.instance.uid, other.uid).single()).asJsonArray
        assertEquals(3, pictures.size())
    }
}
