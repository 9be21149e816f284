/*
 * Streams audio to the Google Cloud Speech v2 streaming recognize API and passes transcripts to a
 * RecognitionListener, reporting timing stats through ASRStatEvent. start stores the recognizer
 * key, location and access token, builds a response observer, creates or reuses a SpeechClient and
 * opens a bidirectional stream. sendAudio then pushes audio chunks, sending the recognizer and
 * streaming config once before the first chunk on each stream. finishSend half-closes the stream,
 * and release tears everything down and restores the default field values.
 */
package asr

import com.lanlatix.frame.asr.stat.ASRStatEvent
import com.google.api.gax.core.FixedCredentialsProvider
import com.google.api.gax.rpc.ClientStream
import com.google.api.gax.rpc.ResponseObserver
import com.google.api.gax.rpc.StreamController
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.speech.v2.AutoDetectDecodingConfig
import com.google.cloud.speech.v2.ExplicitDecodingConfig
import com.google.cloud.speech.v2.RecognitionConfig
import com.google.cloud.speech.v2.RecognizerName
import com.google.cloud.speech.v2.SpeechClient
import com.google.cloud.speech.v2.SpeechSettings
import com.google.cloud.speech.v2.StreamingRecognitionConfig
import com.google.cloud.speech.v2.StreamingRecognitionFeatures
import com.google.cloud.speech.v2.StreamingRecognizeRequest
import com.google.cloud.speech.v2.StreamingRecognizeResponse
import com.google.protobuf.ByteString
import app.speech.listener.RecognitionListener
import app.speech.config.AccessCertificate
import app.speech.config.AsrConfig
import recognizer.SpeechRecognizer
import java.io.IOException
import java.util.LinkedHashSet

class GoogleSpeechRecognizer(val config: AsrConfig) : SpeechRecognizer {

    private companion object {
        private const val TAG = "tag_asr_google"
        private const val DEFAULT_INSTANCE_ID = "recognizer-default"
    }

    /**
     * Built anew in each start call and handed to splitCall; release clears it.
     */
    private var observer: ResponseObserver<StreamingRecognizeResponse>? = null

    /**
     * Reused across start calls unless createClientIfNeeded decides to rebuild it.
     */
    private var client: SpeechClient? = null

    /**
     * Send side of the current stream. It stays null until start opens a stream, so sendAudio
     * drops audio until then.
     */
    private var requestStream: ClientStream<StreamingRecognizeRequest>? = null

    private var recognizerId: String = DEFAULT_INSTANCE_ID

    private var location: String = "global"

    private var accessToken: String = ""

    /**
     * Token expiry as wall-clock milliseconds, compared with System.currentTimeMillis. A value of
     * 0 means unknown and forces a client rebuild.
     */
    private var expireTime: Long = 0L

    private var listener: RecognitionListener? = null

    /**
     * Received in onStart; release cancels it to stop the response side.
     */
    private var controller: com.google.api.gax.rpc.StreamController? = null

    /**
     * True once the config request has gone out on the current stream. start resets it so each new
     * stream opens with the config.
     */
    private var configSent = false

    @Throws(IOException::class)
    override fun start(
        recognizeKey: String,
        certificate: AccessCertificate,
        location: String,
        listener: RecognitionListener
    ) {
        recognizerId = recognizeKey
        this.location = location
        accessToken = certificate.token
        expireTime = certificate.expireTime
        this.listener = listener
        // The observer callbacks capture these locals, and a Kotlin closure shares the variable
        // rather than copying it. So the sdkInitRecord value assigned just before the stream opens
        // is the one onStart reads, and ON_START measures the time from stream opening to onStart.
        var sdkInitRecord = 0L
        var startRecord = 0L
        var responseRecord = 0L
        this.observer = object : ResponseObserver<StreamingRecognizeResponse> {
            override fun onStart(controller: StreamController) {
                config.logger.logInfo(TAG, "onStartRecord")
                startRecord = System.currentTimeMillis()
                // Seeding responseRecord here makes the first ON_RESPONSE duration count from
                // stream start.
                responseRecord = startRecord
                this@GoogleSpeechRecognizer.controller = controller
                this@GoogleSpeechRecognizer.listener?.onStart()
                ASRStatEvent(ASRStatEvent.Action.ON_START).apply {
                    durationParam.value = System.currentTimeMillis() - sdkInitRecord
                    typeParam.value = ASRStatEvent.Type.Google
                }.reportAsync()
            }

            override fun onResponse(response: StreamingRecognizeResponse) {
                config.logger.logInfo(TAG, "onResponse, resultsList.size:${response.resultsList.size}")
                var hasFinalResponse = false
                var validTranscript = 0
                // Each result goes to the listener separately: final results to onFinalResult and
                // the rest to onPartialResult. One response can therefore trigger several listener
                // calls.
                response.resultsList.forEach { transcribedResult ->
                    if (transcribedResult.isFinal) hasFinalResponse = true
                    if (transcribedResult.isFinal) {
                        // The LinkedHashSet drops repeated alternatives but keeps first-seen
                        // order. For example, alternatives "hi", "hi" and "" give the set {"hi",
                        // ""}, while validTranscript rises by 2 because only non-empty text
                        // counts.
                        val transcriptSet = LinkedHashSet<String>()
                        transcribedResult.alternativesList?.forEach { speechRecognitionSet ->
                            val transcript = speechRecognitionSet?.transcript ?: ""
                            if (transcript.isNotEmpty()) validTranscript ++
                            transcriptSet.add(transcript)
                            config.logger.logInfo(TAG, "onResponse, transcript:${transcript}")
                        }
                        this@GoogleSpeechRecognizer.listener?.onFinalResult(transcriptSet)
                    } else {
                        val transcriptSet = LinkedHashSet<String>()
                        transcribedResult.alternativesList?.forEach { speechRecognitionSet ->
                            val transcript = speechRecognitionSet?.transcript ?: ""
                            if (transcript.isNotEmpty()) validTranscript ++
                            transcriptSet.add(transcript)
                            config.logger.logInfo(TAG, "onResponse, transcript:${transcript}")
                        }
                        this@GoogleSpeechRecognizer.listener?.onPartialResult(transcriptSet)
                    }
                }
                // If any result was final, the whole response is reported as ON_FINAL_RESPONSE,
                // timed from onStart. Otherwise ON_RESPONSE is timed from the previous response.
                // Example: with onStart at 1000 and partial responses at 1400 and 1900, the
                // reported durations are 400 and 500.
                if (hasFinalResponse) {
                    ASRStatEvent(ASRStatEvent.Action.ON_FINAL_RESPONSE).apply {
                        typeParam.value = ASRStatEvent.Type.Google
                        durationParam.value = System.currentTimeMillis() - startRecord
                        numParam.value = validTranscript
                    }.reportAsync()
                } else {
                    ASRStatEvent(ASRStatEvent.Action.ON_RESPONSE).apply {
                        typeParam.value = ASRStatEvent.Type.Google
                        durationParam.value = System.currentTimeMillis() - responseRecord
                        numParam.value = validTranscript
                    }.reportAsync()
                }
                // Updated after reporting so the next gap is measured from this response.
                responseRecord = System.currentTimeMillis()
            }

            override fun onError(t: Throwable) {
                config.logger.logError(TAG, "onError, t:$t")
                t.printStackTrace()
                // Only the message reaches the listener; the other three arguments are always null
                // here.
                this@GoogleSpeechRecognizer.listener?.onError(null, t.message, null, null)
                ASRStatEvent(ASRStatEvent.Action.ON_ERROR).apply {
                    typeParam.value = ASRStatEvent.Type.Google
                    durationParam.value = System.currentTimeMillis() - startRecord
                    errorParam.value = t.message
                }.reportAsync()
            }

            // Completion is only logged and reported; the listener is not notified.
            override fun onComplete() {
                config.logger.logInfo(TAG, "onComplete")
                ASRStatEvent(ASRStatEvent.Action.ON_COMPLETE).apply {
                    typeParam.value = ASRStatEvent.Type.Google
                    durationParam.value = System.currentTimeMillis() - startRecord
                }.reportAsync()
            }
        }

        // Client creation may throw IOException, which start passes on to its caller.
        createClientIfNeeded()
        val speechClient = client
        // Without a client, start returns without opening a stream, and later sendAudio calls
        // ignore their audio.
        if (speechClient == null) {
            config.logger.logError(TAG, "create clientStream speechClient is null")
            return
        }
        sdkInitRecord = System.currentTimeMillis()
        ASRStatEvent(ASRStatEvent.Action.INIT).apply {
            typeParam.value = ASRStatEvent.Type.Google
        }.reportAsync()
        // Reset before opening the stream so that the first sendAudio on the new stream sends the
        // config request.
        configSent = false
        // splitCall opens the stream with the observer receiving the responses and returns the
        // send side.
        requestStream = speechClient.streamingRecognizeCallable()?.splitCall(observer)
    }

    override fun finishSend() {
        try {
            // Half-closes the request side; responses can still arrive until onComplete. Any
            // exception from closing is ignored.
            requestStream?.closeSend()
        } catch (_: Exception) {

        }
    }

    override fun sendAudio(audioByteArray: ByteArray) {
        val stream = requestStream ?: return
        // The first request on a stream carries the recognizer name and streaming config, with a
        // 16000 Hz LINEAR16 explicit decoding hint; later requests carry the audio chunk.
        val recognitionConfig = RecognitionConfig.newBuilder()
            .setAutoDecodingConfig(AutoDetectDecodingConfig.getDefaultInstance())
            .setExplicitDecodingConfig(
                ExplicitDecodingConfig.newBuilder()
                    .setSampleRateHertz(16000)
                    .setEncoding(ExplicitDecodingConfig.AudioEncoding.LINEAR16)
            )
            .build()
        val streamingConfig = StreamingRecognitionConfig.newBuilder()
            .setStreamingFeatures(
                StreamingRecognitionFeatures.newBuilder()
                    .setEnableVoiceActivityEvents(true)
                    .setInterimResults(true)
            )
            .setConfig(recognitionConfig)
            .build()
        // Full recognizer resource name, built from the config's project id plus the location and
        // key given to start.
        val recognizer =
            RecognizerName.of(config.projectId, location, recognizerId).toString()
        val streamingRequest = StreamingRecognizeRequest.newBuilder()
            .setAudio(ByteString.copyFrom(audioByteArray))
            .build()
        // Send failures are swallowed, so a chunk lost to an error is not reported to the
        // listener.
        try {
            if (!configSent) {
                stream.send(
                    StreamingRecognizeRequest.newBuilder()
                        .setRecognizer(recognizer)
                        .setStreamingConfig(streamingConfig)
                        .build()
                )
                configSent = true
            }
            stream.send(streamingRequest)
        } catch (_: Exception) {
        }
    }

    // Rebuilds the client when missing, when no expiry is known, or within a minute of the token expiring.
    @Throws(IOException::class)
    private fun createClientIfNeeded() {
        // Example: with expireTime 1,000,000, a call at 940,001 rebuilds the client, while a call
        // at 940,000 reuses it.
        if (client == null || expireTime <= 0 || System.currentTimeMillis() > expireTime - 60000L) {
            try {
                // The old client is shut down first; a failure there does not stop the rebuild.
                client?.shutdown()
            } catch (_: Exception) {

            }
            config.logger.logInfo(TAG, "needCreateClient")
            // The credentials hold only the fixed access token, and FixedCredentialsProvider
            // always hands out these same credentials.
            val token = AccessToken.newBuilder().setTokenValue(accessToken).build()
            val credentials: GoogleCredentials =
                GoogleCredentials.newBuilder().setAccessToken(token).build()
            val settings: SpeechSettings = SpeechSettings.newBuilder()
                .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                .build()
            client = SpeechClient.create(settings)
        }
    }

    /**
     * Shuts down the client, half-closes the stream and cancels the response side within one try
     * block. Afterwards every field holds its initial value again, so start can be called anew.
     */
    override fun release() {
        try {
            client?.shutdown()
            requestStream?.closeSend()
            controller?.cancel()
        } catch (_: Exception) {

        }
        observer = null
        listener = null
        client = null
        requestStream = null
        controller = null
        configSent = false
        recognizerId = DEFAULT_INSTANCE_ID
        location = "global"
        accessToken = ""
        expireTime = 0L
    }
}
