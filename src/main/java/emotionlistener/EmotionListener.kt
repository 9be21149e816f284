package emotionlistener

import com.lanlatix.alrivio.emotion.data.EmotionPackage
import emotionproto.EmotionEvent

/**
 * Hears the emotion manager: the package list after each update, an emotion sent in the room
 * (ready to play) and an emotion whose animation has finished playing.
 */
interface EmotionListener {
    fun onEmotionPackagesUpdate(emotions: List<EmotionPackage>)

    fun onEmotionNotify(emotionNotify: EmotionEvent)

    fun onEmotionUpdate(emotionNotify: EmotionEvent)
}
