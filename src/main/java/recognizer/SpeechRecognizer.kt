package recognizer

import app.speech.config.AccessCertificate
import app.speech.listener.RecognitionListener
import java.io.IOException

/**
 * One recognition engine: started with a recognizer key, fed audio, then told the audio is done.
 */
interface SpeechRecognizer {
    @Throws(IOException::class)
    fun start(recognizeKey: String, certificate: AccessCertificate, location: String, listener: RecognitionListener)

    fun finishSend()

    fun sendAudio(audioByteArray: ByteArray)

    fun release()
}
