package start

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.profile.manager.ProfileManager
import com.lanlatix.alrivio.room.chat.manager.ChatMessageManager
import com.lanlatix.alrivio.room.sdk.service.WPRoomService
import com.lanlatix.alrivio.theme.manager.ThemeManager
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.opensource.svgaplayer.control.SVGAManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import sun.misc.Unsafe

/**
 * Robolectric creates App anew for every test inside one JVM; App.onCreate initialises the SVGA
 * manager, which a real process does once. Its flag is cleared before each new App is created. The
 * room service, made once a process, holds the App's socket and network service: each test's App
 * gets a new one, as a new process would; so do the room chat's and the emotions' managers, which
 * listen to the room service and the App's pushes, the themes' manager, which asks and listens
 * through the App it was made with, and the profile manager, whose cache would show
 * users of earlier tests.
 */
class PerTestAppReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The last test's App would otherwise reconnect its socket with the next test's account.
        runCatching { App.instance.networkService as NetworkService }.getOrNull()?.apply {
            reconnectCount = Int.MAX_VALUE
            close(ISocket.CloseCode.NORMAL)
        }
        SVGAManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        val roomService = Class.forName("com.lanlatix.alrivio.room.sdk.service.WPRoomServiceKtKt").getDeclaredField("roomServiceLazy")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(roomService), unsafe.staticFieldOffset(roomService), lazy { WPRoomService().apply { create() } })
        val chat = Class.forName("com.lanlatix.alrivio.room.chat.manager.ChatMessageManagerKtKt").getDeclaredField("chatMessageManagerLazy")
        unsafe.putObject(unsafe.staticFieldBase(chat), unsafe.staticFieldOffset(chat), lazy { ChatMessageManager() })
        val emotion = Class.forName("com.lanlatix.alrivio.emotion.manager.EmotionManagerKtKt").getDeclaredField("emotionManagerLazy")
        unsafe.putObject(unsafe.staticFieldBase(emotion), unsafe.staticFieldOffset(emotion), lazy { EmotionManager() })
        val themes = Class.forName("com.lanlatix.alrivio.theme.manager.ThemeManagerHolderKt").getDeclaredField("themeManager\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(themes), unsafe.staticFieldOffset(themes), lazy { ThemeManager() })
        val profiles = Class.forName("com.lanlatix.alrivio.profile.manager.ProfileManagerKtKt").getDeclaredField("lazyProfileManager")
        unsafe.putObject(unsafe.staticFieldBase(profiles), unsafe.staticFieldOffset(profiles), lazy { ProfileManager() })
    }
}
