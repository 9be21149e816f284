package listener

/**
 * What the guard page's rows ask of it: open a profile, guard or invite a user.
 */
interface GuardOperateListener {
    fun onOpenProfile(uid: Long)

    fun goToGuardActivity(uid: Long)

    fun onSearchUser(uid: Long)

    fun isUserSelf(): Boolean

    fun isGuarding(): Boolean
}
