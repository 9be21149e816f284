package start

import com.lanlatix.alrivio.TestApp
import java.io.File

/**
 * The app as the start command runs it: its server keeps its state in target/server/state.json, so
 * a later run meets the users that earlier runs created.
 */
class StartApp : TestApp() {
    override val serverState: File = File("target/server/state.json")
}
