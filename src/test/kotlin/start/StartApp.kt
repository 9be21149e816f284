package start

import com.lanlatix.alrivio.TestApp
import media.MediaStoreProvider
import org.robolectric.Robolectric
import java.io.File

/**
 * The app as the start command runs it: its server keeps its state in target/server/state.json, so
 * a later run meets the users that earlier runs created.
 */
class StartApp : TestApp() {
    override val serverState: File = File("target/server/state.json")

    /** The phone's media provider, with two pictures on the phone, as the image picker reads them. */
    override fun onCreate() {
        super.onCreate()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        putPictures()
    }
}
