package install

/**
 * Progress and result of installing one dynamic module.
 */
interface InstallListener {
    fun onInstalled()

    fun onFailed(errorCode: Int)

    fun onProgress(progressBytes: Long, totalBytes: Long)
}
