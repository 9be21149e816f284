package momentcallback

/**
 * Told by the moment manager when the user published a moment.
 */
interface MomentListener {
    fun onMomentPublished()
}
