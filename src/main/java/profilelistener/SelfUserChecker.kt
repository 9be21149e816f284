package profilelistener

/**
 * Tells whether the profile shown is the current user's own.
 */
interface SelfUserChecker {
    fun isUserSelf(): Boolean
}
