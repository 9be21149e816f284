package track

import com.lanlatix.alrivio.stat.BaseStatEvent

/**
 * Reports plain events that carry nothing but their id, such as a guide being shown.
 */
class Tracker private constructor() {

    fun commonEvent(eventId: String) {
        BaseStatEvent(eventId).reportAsync()
    }

    companion object {
        val instance: Tracker by lazy { Tracker() }
    }
}
