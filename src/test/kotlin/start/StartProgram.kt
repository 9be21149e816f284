package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lanlatix.frame.router.Router
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric: the manifest's Application, then the launcher activity (or, with
 * `-Droute=/path`, the screen the app's router opens for that path). Activities that a screen starts are
 * followed; the last one's texts are printed and its screenshot saved under target/screenshots.
 * Run with `mvn -B test -Dtest=StartProgram [-Droute=/path]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp::class)
class StartProgram {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== application: ${app.javaClass.name}")
        val route = System.getProperty("route").orEmpty()
        val first: Intent = if (route.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest declares no launcher activity")
        } else {
            Router.build(app, route).start()
            idle()
            shadowOf(app).nextStartedActivity ?: error("no screen opened for route $route")
        }
        var activity = open(first)
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
            // A request the system answers (e.g. a permission prompt) has no screen of the app's.
            if (next.component == null) {
                println("== system request: ${next.action}")
                continue
            }
            activity = open(next)
        }
        println("== screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println(it) }
        screenshot(activity, (route.ifEmpty { "launcher" }).trim('/').replace('/', '_'))
    }

    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("== opening ${cls.name}")
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = (view as? TextView)?.let { tv -> listOf(tv.text, tv.hint).filter { !it.isNullOrBlank() }.map { it.toString() } }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return own.orEmpty() + children.orEmpty()
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${out.path}")
    }
}
