package photowall

/**
 * One slot of the photo wall being edited: a photo already on the wall ([url]), a photo just
 * picked ([previewUrl] to show, [localPath] to upload), or the add placeholder.
 */
class MediaItem(
    private val url: String?,
    private val previewUrl: String? = null,
    private val localPath: String? = null,
    private val placeholder: Boolean = false
) {
    fun isPlaceholder(): Boolean = placeholder

    fun url(): String? = url

    fun previewUrl(): String? = previewUrl

    fun localPath(): String? = localPath
}
