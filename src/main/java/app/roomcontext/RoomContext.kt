package app.roomcontext

import android.os.Handler
import app.page.PageContract
import com.lanlatix.frame.media.AudioEngineExtensions
import supplier.RoomSupplier

/**
 * What every room controller reaches through: the app side (uid, context, join reports), the
 * media engine, the serial handler the controllers run on, and the room service holding the
 * controllers.
 */
interface RoomContext {

    fun getAppSupplier(): RoomSupplier

    fun getMediaSession(): AudioEngineExtensions

    fun getSerialHandler(): Handler

    fun getSelf(): PageContract
}
