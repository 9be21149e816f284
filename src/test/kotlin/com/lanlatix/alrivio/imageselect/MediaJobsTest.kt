package com.lanlatix.alrivio.imageselect

import android.media.MediaPlayer
import android.os.Environment
import android.view.View
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.image.data.VideoItem
import com.lanlatix.alrivio.image.preview.ImagePreviewActivity
import com.lanlatix.alrivio.image.preview.VideoPreviewActivity
import com.lanlatix.alrivio.image.preview.VideoPreviewFragment
import com.lanlatix.alrivio.imageselect.clip.ClipImageActivity
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.userprofile.EditProfileActivity
import com.lanlatix.frame.storage.file.clipImagePath
import dialog.LoadingDialog
import app.settings.Result2
import kotlinx.coroutines.runBlocking
import media.MediaStoreProvider
import media.openImagePreview
import media.openVideoPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.Device
import start.TestServer
import start.putPictures
import start.registerByPhone
import start.waitFor
import java.io.File

/**
 * The app's own picker on the phone's pictures (two in the media store), the crop for the avatar,
 * and the image and video previews. Legacy graphics: images are decoded on the main thread only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class MediaJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** A new user on the edit profile screen, with the two pictures on the phone. */
    private fun editProfile(phone: String): Long {
        putPictures()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val uid = device.registerByPhone(phone, "Female")
        runBlocking { profileManager().getUserInfoByUid(uid, false, null, GetProfileScene.UNDEFINED) }
        device.start("/editProfile")
        return uid
    }

    /**
     * The avatar's picker, its photos permission allowed, lists the phone's pictures; the picked one is shown, then
     * cropped square, and the cropped file is what the saved profile's avatar is uploaded from.
     */
    @Test
    fun anImagePickedFromThePhoneIsCroppedForTheAvatar() {
        val uid = editProfile("2015552450")
        val before = Member.ofApp().call("user/getUserInfo", """{"uid":$uid}""").get("url")?.toString()
        device.run("tap layout_avatar; allow")
        assertTrue(device.waitFor { "All photos" in device.texts() })
        // The add tile, the two pictures (the newer first) and the closing space.
        assertEquals(4, device.activity.findViewById<RecyclerView>(R.id.image_list_rv).adapter!!.itemCount)
        device.run("tap imageIv")
        assertTrue(device.activity is SelectPreviewActivity)
        device.run("tap Confirm")
        assertTrue(device.activity is ClipImageActivity)
        device.run("tap Save")
        assertTrue(device.waitFor { device.activity is EditProfileActivity })
        val cropped = File(clipImagePath!!).listFiles().orEmpty()
        assertEquals(1, cropped.size)
        device.run("tap btn_save")
        assertTrue(device.waitFor { device.activity !is EditProfileActivity })
        val after = Member.ofApp().call("user/getUserInfo", """{"uid":$uid}""").get("url")?.toString()
        assertTrue("$before -> $after", after != null && after != before)
    }

    /** A picture within the avatar's bounds keeps its size when compressed for the upload; only its quality is lowered. */
    @Test
    fun aPictureWithinTheAvatarsBoundsKeepsItsSize() {
        val beach = putPictures()[1]
        val result = runBlocking { compressImage(beach.path, reqWidth = 150, reqHeight = 150, maxSizeKB = 50, minQuality = 50) }
        val compressed = (result as Result2.Success).data
        assertEquals(64 to 48, compressed.width to compressed.height)
    }

    /** Without the photos permission the picker says why it shows nothing, and its cancel leaves it. */
    @Test
    fun thePickerRefusedThePhotosPermissionExplainsAndCloses() {
        editProfile("2015552451")
        device.run("tap layout_avatar")
        assertTrue(device.activity is ImageSelectActivity)
        device.run("deny")
        assertTrue(device.texts().toString(), App.instance.getString(R.string.image_select_permission_no_granted) in device.texts())
        device.run("tap Cancel")
        assertTrue(device.waitFor { device.activity is EditProfileActivity })
    }

    /**
     * Another user's two pictures page with their indicator and the report entry; a video of the
     * phone plays in the video preview once its player is ready.
     */
    @Test
    fun imagesAndAVideoArePreviewed() {
        val pictures = putPictures()
        device.registerByPhone("2015552452", "Male")
        val other = Member("2015552453")
        openImagePreview(device.activity, ArrayList(pictures.map { it.path }), 0, other.uid)
        device.run("wait 100")
        assertTrue(device.activity is ImagePreviewActivity)
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("1/2", "Report")))
        device.activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        device.run("wait 100")
        assertTrue("2/2" in device.texts())
        device.run("back")

        val video = File(Environment.getExternalStorageDirectory(), "Movies/walk.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        openVideoPreview(device.activity, arrayListOf(VideoItem(video.path, 0, 0), VideoItem(video.path, 0, 0)))
        device.run("wait 100")
        assertTrue(device.activity is VideoPreviewActivity)
        // The pager builds the next page too; only the page shown plays.
        val (shown, next) = (device.activity as VideoPreviewActivity).supportFragmentManager.fragments
            .filterIsInstance<VideoPreviewFragment>().partition { it.isResumed }
        val player = shown.single().requireView().findViewById<VideoView>(R.id.video_view)
        val hidden = next.single().requireView().findViewById<VideoView>(R.id.video_view)
        assertEquals(video.path, shadowOf(player).videoPath)
        shadowOf(player).onPreparedListener.onPrepared(MediaPlayer())
        shadowOf(hidden).onPreparedListener.onPrepared(MediaPlayer())
        device.run("wait 100")
        assertTrue(player.isPlaying && !hidden.isPlaying)
        assertTrue("1/2" in device.texts() && "Report" !in device.texts())
    }

    /** A video the player cannot open leaves no loading box over the preview, and its play button shows. */
    @Test
    fun aVideoThePlayerCannotOpenLeavesNoLoadingOverThePreview() {
        device.registerByPhone("2015552454", "Male")
        val video = File(Environment.getExternalStorageDirectory(), "Movies/broken.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        openVideoPreview(device.activity, arrayListOf(VideoItem(video.path, 0, 0)))
        device.run("wait 100")
        assertTrue(device.activity is VideoPreviewActivity)
        val player = device.activity.findViewById<VideoView>(R.id.video_view)
        shadowOf(player).onErrorListener.onError(MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        device.run("wait 100")
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing })
        assertTrue(device.activity.findViewById<View>(R.id.play_image).isShown)
    }
}
