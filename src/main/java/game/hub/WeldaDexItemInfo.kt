/*
 * Pairs a local and remote version with a download path and progress; -1 progress means none yet.
 */
package game.hub

data class WeldaDexItemInfo(
    val localVersion: GameVersion?,
    val remoteVersion: WeldaDexItemVersionData?,
    val path: String = "",
    var downloadProgress: Int = -1,
    var downloadError: Boolean = false
) {
    fun hasProgress() = downloadProgress >= 0
    fun isProgressAbove100() = downloadProgress > 100
}
