package effectcallback

/**
 * Hears how an effect's animation ends: completed, failed with a code, cancelled, or at the end
 * of a run; the other calls default to nothing (the failures to [onError]).
 */
interface AnimationCallback {
    fun onComplete()

    fun onError(code: Int)

    fun onCancel() {}

    fun onAnimationEnd() {}

    /** The same failure, as some effect views report it. */
    fun onFailed(code: Int) = onError(code)

    fun onFail(code: Int) = onError(code)

    /** A looping effect started its next run. */
    fun onRepeat() {}

    /** A stepped effect reached [step] (100 at its end). */
    fun onStep(step: Int) {}

    /** The effect drew [frame]. */
    fun onProgress(frame: Int) {}

    /** The player stopped after [playCount] runs. */
    fun onStopped(playCount: Int) {}
}
