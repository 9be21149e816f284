package photo

/**
 * One cell of a photo picker row: a picked image ([uri] to show, [localPath] of its copy), or,
 * with [callback] set, the "+" cell that asks for another picture. [url] is the address the
 * image got once uploaded.
 */
data class PhotoItem(
    var url: String?,
    val uri: String?,
    val localPath: String?,
    val callback: Boolean = false,
)
