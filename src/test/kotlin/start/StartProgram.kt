package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the program under Robolectric: the manifest's Application, then the launcher activity (or, with
 * `-Droute=/path`, the screen the app's router opens for that path). Activities that a screen starts are
 * followed; the last one's texts are printed and its screenshot saved under target/screenshots. With
 * `-Dinput="step; step"` a user's steps (see [Device]) are applied to it and every step's screen is shown.
 * The app runs against the server replacement (stubs/server), whose state is kept between runs (see [StartApp]).
 * Run with `mvn -B test -Dtest=StartProgram [-Droute=/path] [-Dinput="tap Next"]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp::class, shadows = [DeviceMediaRecorder::class])
class StartProgram {
    @Test
    fun start() {
        println("== application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        val route = System.getProperty("route").orEmpty()
        val input = System.getProperty("input").orEmpty()
        // The phone is online, as on Wi-Fi: its active network has internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val device = Device(TestServer::smsCode, TestServer::busy)
        device.start(route)
        if (input.isBlank()) {
            device.print(route.ifEmpty { "launcher" }.trim('/').replace('/', '_'), dialogs = false)
        } else {
            device.run(input)
        }
    }
}
