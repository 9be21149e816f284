package listener

import com.lanlatix.alrivio.store.data.RingInfo

/**
 * The ring list's taps: choosing a ring, or viewing it.
 */
interface RingSelectionListener {
    fun onRingSelect(ringInfo: RingInfo)

    fun showRingView(ringInfo: RingInfo)
}
