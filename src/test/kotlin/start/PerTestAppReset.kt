package start

import com.lanlatix.alrivio.room.sdk.service.WPRoomService
import com.opensource.svgaplayer.control.SVGAManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import sun.misc.Unsafe

/**
 * Robolectric creates App anew for every test inside one JVM; App.onCreate initialises the SVGA
 * manager, which a real process does once. Its flag is cleared before each new App is created. The
 * room service, made once a process, holds the App's socket and network service: each test's App
 * gets a new one, as a new process would.
 */
class PerTestAppReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SVGAManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        val roomService = Class.forName("com.lanlatix.alrivio.room.sdk.service.WPRoomServiceKtKt").getDeclaredField("roomServiceLazy")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(roomService), unsafe.staticFieldOffset(roomService), lazy { WPRoomService().apply { create() } })
    }
}
