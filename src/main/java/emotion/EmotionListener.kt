package emotion

import app.settings.Result2

/**
 * Gives a chat emotion result the local paths of its result images, downloading the emotion when
 * needed.
 */
interface EmotionListener {
    fun getAndDownloadEmotionResultPath(initSource: Int, kind: Int, id: Int, callback: (Result2<List<String>>) -> Unit)
}
