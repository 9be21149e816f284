package couplelistener

/**
 * A tap on a supporter's avatar.
 */
interface SupportersClickListener {
    fun onClickSupportersAvatar(uid: Long)
}
