package anchorinfo

import agency.AgencyStatus

/**
 * Tells a list whether the current user is an anchor; a host that does not know answers nothing.
 */
interface AnchorInfoListener {
    fun checkIsAnchor(callback: (Boolean) -> Unit) {}

    /**
     * The agency status of [uid], handed to [callback] with the uid it is for.
     */
    fun getAgencyInfo(uid: Long, callback: (Long, AgencyStatus) -> Unit) {}
}
