package anchordata

/**
 * The agency manager's own page data; its callers pass it on without reading a member.
 */
class AgencyManagerInfo
