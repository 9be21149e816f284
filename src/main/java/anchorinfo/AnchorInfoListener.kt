package anchorinfo

/**
 * Tells a list whether the current user is an anchor; a host that does not know answers nothing.
 */
interface AnchorInfoListener {
    fun checkIsAnchor(callback: (Boolean) -> Unit) {}
}
