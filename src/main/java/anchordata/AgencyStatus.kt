package anchordata

/**
 * A user's place in an agency: the agency id, and whether the user is one of its anchors and its manager.
 */
data class AgencyStatus(val agencyId: String, val isAnchor: Boolean, val isManager: Boolean)
