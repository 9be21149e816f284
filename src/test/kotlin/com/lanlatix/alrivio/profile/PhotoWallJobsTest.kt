package com.lanlatix.alrivio.profile

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.userprofile.EditProfileActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import kotlinx.coroutines.runBlocking
import media.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photowall.MediaItem
import start.Device
import start.TestServer
import start.putPictures
import start.registerByPhone
import start.waitFor

/**
 * The photo wall of Edit profile, a picture picked on the phone added to it. A class of its own: the process-wide
 * picker folders that the first test of a JVM fixes are gone in the next test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PhotoWallJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** A picture added to a wall of eight takes the add tile's place: the eight photos stay, and no add tile is left. */
    @Test
    fun aPictureAddedToAWallOfEightKeepsTheEight() {
        putPictures()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val uid = device.registerByPhone("2015552455", "Female")
        val photos = (1..8).map { TestServer.current!!.httpUrl() + "files/$uid/$it.jpg" }
        Member.ofApp().call("user/updateUserInfo", """{"photoWall":${Gson().toJson(Gson().toJson(photos))}}""")
        runBlocking { profileManager().getUserInfoByUid(uid, false, null, GetProfileScene.UNDEFINED) }
        device.start("/editProfile")
        device.run("tap iv_add; allow")
        assertTrue(device.waitFor { "All photos" in device.texts() })
        device.run("tap imageIv; tap Confirm; tap Save")
        assertTrue(device.waitFor { device.activity is EditProfileActivity })
        val wall = (device.activity.findViewById<RecyclerView>(R.id.rv_photos).adapter as MultiTypeAdapter).items.filterIsInstance<MediaItem>()
        assertEquals(9, wall.size)
        assertTrue(wall.none { it.isPlaceholder() })
        assertEquals(photos, wall.mapNotNull { it.url() })
    }
}
