package anchordata

/**
 * A request body handed to the anchor service as it is; no caller builds one in this tree.
 */
class AnchorRequest
