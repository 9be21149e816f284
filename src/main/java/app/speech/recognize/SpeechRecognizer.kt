package app.speech.recognize

import androidx.annotation.WorkerThread
import app.speech.config.AccessCertificate
import app.speech.listener.RecognitionListener
import java.io.IOException

/**
 * 语音识别
 */
interface SpeechRecognizer {
    /**
     * 启动一个语音识别
     */
    @Throws(IOException::class)
    @WorkerThread
    fun startRecognition(recognizeKey: String, certificate: AccessCertificate, location: String, listener: RecognitionListener)

    /**
     * 停止语音识别
     */
    fun stopRecognition()

    /**
     * Passes a chunk of audio to the recognition started by startRecognition; unlike that method,
     * it declares no IOException and no worker-thread requirement.
     */
    fun sendAudio(audioByteArray: ByteArray)

    /**
     * 释放内部资源
     */
    fun release()
}
