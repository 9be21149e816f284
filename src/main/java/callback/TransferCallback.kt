package callback

/**
 * Progress and result of one upload or download; progress is a percentage.
 */
interface TransferCallback {
    fun onProgress(progress: Int)

    fun onSuccess(url: String, size: Long = 0L)

    fun onFailure(errCode: String)
}
