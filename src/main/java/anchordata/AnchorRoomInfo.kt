package anchordata

/**
 * An anchor's room as the server gives it; its callers pass it on without reading a member.
 */
class AnchorRoomInfo
