package app.sound.info

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import soundinfo.SoundInfoBase

/**
 * A sound played through the media SDK's sound engine; its stream id is the engine's.
 */
class MediaSdkSoundInfo(fileName: String, type: SoundType, priority: SoundPriority, loop: Int) :
    SoundInfoBase(fileName, type, priority, loop)
