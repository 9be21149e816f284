package app.speech.listener

/**
 * Results of one recognition; the sets hold the alternatives of the latest transcript.
 */
interface RecognitionListener {
    fun onStart()

    fun onPartialResult(results: Set<String>)

    fun onFinalResult(results: Set<String>)

    fun onError(code: Int?, message: String?, subCode: Int?, extra: String?)
}
