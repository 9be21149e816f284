package seatlayout

import com.lanlatix.alrivio.room.micseat.pk.PKSeatsTemplate
import java.lang.ref.WeakReference

/**
 * The team PK seat template on screen and the base size of its seats, for views laid out over
 * the seats.
 */
object SeatLayoutHelper {

    var baseSize: Int = 0
        private set

    private var templateRef: WeakReference<PKSeatsTemplate>? = null

    val template: PKSeatsTemplate?
        get() = templateRef?.get()

    fun setBaseSize(size: Int) {
        baseSize = size
    }

    fun register(template: PKSeatsTemplate) {
        templateRef = WeakReference(template)
    }

    fun unregister() {
        templateRef = null
        baseSize = 0
    }
}
