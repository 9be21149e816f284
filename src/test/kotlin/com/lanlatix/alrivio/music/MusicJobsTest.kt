package com.lanlatix.alrivio.music

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.widget.SeekBar
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.wepary.music.manager.getMusicManager
import media.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.Device
import start.TestServer
import start.myRoom
import start.enterRoom
import start.registerByPhone
import start.waitFor
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The room owner's music player: the lists (my music, the catalogue, the device's songs), a device
 * song played into the RTC engine, paused, and the next one when it ends. Two short WAV files lie
 * in the emulated storage's Music folder, as the device's media provider lists them.
 */
@RunWith(RobolectricTestRunner::class)
class MusicJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** A 8 kHz mono 8-bit WAV of [millis] ms in the Music folder. */
    private fun song(name: String, millis: Int) {
        val dir = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        val data = 8 * millis
        val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data)
        File(dir, "$name.wav").writeBytes(head.array() + ByteArray(data) { 0x80.toByte() })
    }

    /**
     * The owner on a seat of the own room with the music dialog open; the phone is online and lets the
     * app read its songs.
     */
    private fun openMusic(phone: String) {
        song("Blue Harbour", 2000)
        song("Quiet Street", 3000)
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        device.registerByPhone(phone, "Female")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        val connectivity = App.instance.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        device.enterRoom(myRoom().roomName)
        // Only a seat holder plays music into the room.
        device.run("tap mic_1; tap Take the seat")
        assertTrue(device.waitFor { RoomManager.isBroadcaster() })
        device.run("tap room_name_tv; scroll scrollview; tap Music")
        assertTrue(device.waitFor { "My music" in device.texts() })
    }

    private fun addBothDeviceSongs() {
        device.run("tap Local music")
        assertTrue(device.waitFor { "Quiet Street" in device.texts() })
        device.run("tap Add; tap Add; tap Close")
    }

    @Test
    fun ownersListsShowMyMusicTheCatalogueAndTheDeviceSongs() {
        openMusic("2015551200")
        assertTrue(device.texts().toString(), "No songs yet" in device.texts())
        device.run("tap Popular")
        assertTrue(device.waitFor { "City Rain" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Morning Light", "City Rain", "Paper Boats", "Slow Dance")))
        device.run("tap Local music")
        assertTrue(device.waitFor { "Quiet Street" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Blue Harbour", "Quiet Street")))
        device.run("tap Add; tap Close; tap My music")
        assertTrue(device.waitFor { "Blue Harbour" in device.texts() })
        assertTrue("Quiet Street" !in device.texts())
    }

    @Test
    fun aDeviceSongPlaysIntoTheRtcEnginePausesAndTheNextFollows() {
        openMusic("2015551201")
        addBothDeviceSongs()
        assertTrue(device.waitFor { "Quiet Street" in device.texts() && "Blue Harbour" in device.texts() })
        // My music is newest first: Quiet Street, then Blue Harbour.
        device.run("tap Play")
        val engine = App.instance.mediaService
        assertTrue(device.waitFor { engine.getMusicPlayState() == MediaMusicPlayState.PLAY })
        assertEquals("Quiet Street", getMusicManager().getCurrent()?.title)
        // The engine read the song's own file: its 3 s.
        assertEquals(3000, engine.getMusicDuration())
        device.run("tap Pause")
        assertTrue(device.waitFor { engine.getMusicPlayState() == MediaMusicPlayState.PAUSE })
        // The bar dragged to its middle seeks to the middle of the 3 s song.
        val bar = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<SeekBar>(R.id.music_progress) }.last()
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 50, true)
        assertEquals(1500, engine.getMusicPosition())
        device.run("tap Play/Pause")
        assertTrue(device.waitFor { engine.getMusicPlayState() == MediaMusicPlayState.PLAY })
        // At its end the next song of my music plays.
        device.run("wait 3000")
        assertTrue(device.waitFor { getMusicManager().getCurrent()?.title == "Blue Harbour" && engine.getMusicPlayState() == MediaMusicPlayState.PLAY })
        assertEquals(2000, engine.getMusicDuration())
        // Closed, the dialog leaves the playing song on the room screen, whose tap opens it again.
        device.run("back")
        assertTrue(device.texts().toString(), device.waitFor { device.texts().any { it.startsWith("Blue Harbour - ") } })
        device.run("tap room_music")
        assertTrue(device.waitFor { "My music" in device.texts() })
    }

    @Test
    fun aCatalogueSongDownloadsFromTheServerAndPlays() {
        openMusic("2015551202")
        device.run("tap Popular")
        assertTrue(device.waitFor { "Morning Light" in device.texts() })
        device.run("tap Download")
        assertTrue(device.waitFor { File(FilePath.musicPath).list().orEmpty().any { it.endsWith(".mp3") } })
        device.run("tap Play")
        val engine = App.instance.mediaService
        assertTrue(device.waitFor { engine.getMusicPlayState() == MediaMusicPlayState.PLAY })
        assertEquals("Morning Light", getMusicManager().getCurrent()?.title)
        // The server's file is the catalogue's 182 s.
        assertEquals(182000, engine.getMusicDuration())
    }
}
