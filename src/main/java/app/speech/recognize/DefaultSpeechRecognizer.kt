/*
 * Implements SpeechRecognizer by forwarding each call to a GoogleSpeechRecognizer built from the
 * given AsrConfig. Every forward is null-safe, so once delegate is set to null, all calls do
 * nothing.
 */
package app.speech.recognize

import app.speech.config.AccessCertificate
import app.speech.config.AsrConfig
import recognizer.SpeechRecognizer as RecognizerEngine
import app.speech.listener.RecognitionListener
import asr.GoogleSpeechRecognizer
import java.io.IOException

class DefaultSpeechRecognizer(private val config: AsrConfig) : SpeechRecognizer {
    /**
     * The initializer runs after the constructor stores config, so getConfig() already returns it
     * here.
     */
    var delegate: RecognizerEngine? = GoogleSpeechRecognizer(getConfig())

    @Throws(IOException::class)
    override fun startRecognition(recognizeKey: String, certificate: AccessCertificate, location: String, listener: RecognitionListener) {
        delegate?.start(recognizeKey, certificate, location, listener)
    }

    override fun stopRecognition() {
        delegate?.finishSend()
    }

    override fun sendAudio(audioByteArray: ByteArray) {
        delegate?.sendAudio(audioByteArray)
    }

    fun getConfig(): AsrConfig {
        return config
    }

    override fun release() {
        delegate?.release()
    }

    companion object {
        /**
         * 创建识别
         */
        @Synchronized
        fun create(config: AsrConfig): SpeechRecognizer {
            // Each call builds a new instance, and the lock is held on the companion object.
            return DefaultSpeechRecognizer(config)
        }
    }

}
