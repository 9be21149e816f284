package start

import com.opensource.svgaplayer.control.SVGAManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates App anew for every test inside one JVM; App.onCreate initialises the SVGA
 * manager, which a real process does once. Its flag is cleared before each new App is created.
 */
class PerTestAppReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SVGAManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
    }
}
