package effectcallback

/**
 * Hears how an effect's animation ends: completed, failed with a code, cancelled, or at the end
 * of a run.
 */
interface AnimationCallback {
    fun onComplete()

    fun onError(code: Int)

    fun onCancel() {}

    fun onAnimationEnd() {}
}
