package soundinfo

import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * A sound of the sound pool: its sample is loaded once and played as a new stream each time.
 */
class SoundInfo(fileName: String, type: SoundType, priority: SoundPriority, loop: Int) :
    SoundInfoBase(fileName, type, priority, loop) {
    var sampleId: Int = 0
    var loadStatus: SoundLoadStatus = SoundLoadStatus.LOADING
    var isPlayed: Boolean = false
}
