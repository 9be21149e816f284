package momentdata

/**
 * A photo picked for a new moment (its uri and file path), or the add button that ends the list.
 */
class MomentMediaItem(
    val uri: String?,
    val path: String?,
    val isAddButton: Boolean = false,
)
