package com.lanlatix.alrivio.oss

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.settings.Result2
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.gift.manager.GiftManager
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.frame.oss.getIOssService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor
import java.io.File

/**
 * An upload through the app's own path: the custom gift page's cover goes to the object store (the
 * storage client's stand-in, which reaches the server replacement with the credentials the app's
 * server gives), is kept there as a file, and the address the app gets back serves it.
 * Native graphics: the cover is compressed before it is uploaded.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class UploadJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aCustomGiftCoverIsUploadedKeptAndServedBack() {
        device.registerByPhone("2015551550", "Female")
        device.start("/gift/custom_gift")
        val picked = File(device.activity.cacheDir, "picked-cover.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picker's result is handed to the page as the system hands it back.
        device.activity.findViewById<View>(device.activity.resources.getIdentifier("cl_gift_select_cover", "id", device.activity.packageName)).performClick()
        val pick = shadowOf(device.activity).nextStartedActivity
        shadowOf(device.activity).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("key_media_type", MediaType.IMAGE).putExtra("select_image_path", picked.path))
        // The picked cover is cropped to the gift's square before the page takes it.
        device.run("wait 100; tap Save")
        val toasts = ShadowToast.shownToastCount()
        device.run("tap btn_gift_save_show")
        assertTrue(device.waitFor { "Your custom gift was sent for review." in device.texts() || ShadowToast.shownToastCount() > toasts })
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty(), ShadowToast.shownToastCount() == toasts)
        val config = runBlocking { (giftManager as GiftManager).getRemoteCustomGiftConfig() }
        val cover = (config as Result2.Success).data.myGiftInfo!!.iconUrl
        val kept = File(TestServer.current!!.objectDir(), cover)
        assertTrue("$cover not kept", kept.isFile)
        val fetched = File(device.activity.cacheDir, "fetched-cover")
        val download = runBlocking { getIOssService().suspendDownloadFile(cover, fetched.path) }
        assertEquals(Result2.Success(kept.length()), download)
        assertArrayEquals(kept.readBytes(), fetched.readBytes())
    }
}
