package anchor.dto

/**
 * 主播信息, as the anchor-info lookups answer it. The client reads none of its fields yet; it is
 * passed along whole.
 */
class AnchorInfo
