package supplier

import android.content.Context
import com.lanlatix.frame.media.AudioEngine
import listener.JoinListener

/**
 * The app side of the room core: the media engine, the current uid and context, and where
 * channel join results are reported.
 */
interface RoomSupplier {
    val mediaService: AudioEngine
    val joinListener: JoinListener
    val currentUid: Long
    val context: Context
}
