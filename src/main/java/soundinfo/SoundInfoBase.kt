package soundinfo

import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * One sound a player has been asked to play, with the state the player keeps for it.
 */
open class SoundInfoBase(
    val fileName: String,
    val soundType: SoundType,
    val priority: SoundPriority,
    val loop: Int
) {
    var status: PlayStatus = PlayStatus.STOP
    var filePath: String = ""
    var streamId: Int = 0

    fun updatePlayStatus(status: PlayStatus) {
        this.status = status
    }

    override fun toString(): String =
        "${javaClass.simpleName}(fileName=$fileName, soundType=$soundType, status=$status, streamId=$streamId)"
}
