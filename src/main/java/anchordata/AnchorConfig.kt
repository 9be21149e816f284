package anchordata

/**
 * The anchor settings the server keeps; its callers pass it on without reading a member.
 */
class AnchorConfig
