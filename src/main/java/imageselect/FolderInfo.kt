/*
 * FolderInfo groups the media items of one folder with its cover path, name, count and media type.
 * The data-class equals and hashCode cover all five properties, so changing coverFilePath or
 * imageCount changes the hash.
 */
package imageselect

import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType

data class FolderInfo(
    val folders: ArrayList<MediaInfo>,
    var coverFilePath: String?,
    val folderName: String,
    var imageCount: Int,
    val mediaType: MediaType
) {

    override fun toString(): String {
        return "FolderInfo(folders=$folders, coverFilePath=$coverFilePath, folderName=$folderName, imageCount=$imageCount, mediaType=$mediaType)"
    }
}
