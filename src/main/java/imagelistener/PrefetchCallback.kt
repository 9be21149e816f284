package imagelistener

/**
 * Outcome of a prefetch into the bitmap cache, reported with the prefetched URL.
 */
interface PrefetchCallback {
    fun onSuccess(url: String)
    fun onCancel()
}
