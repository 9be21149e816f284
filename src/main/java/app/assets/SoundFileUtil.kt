/*
 * Installs a zipped resource bundle from the app's assets into a directory, extracting it only
 * when the bundle has changed. copyAndUnzipAssets copies the asset to a file next to the target
 * directory and hashes it with MD5. It then asks needsUnzip whether version.txt inside the target
 * already holds that hash. On a mismatch it clears the directory, extracts the archive and records
 * the hash. It returns false if the directory, copy, extraction or hash write fails, and true
 * otherwise.
 */
package app.assets

import android.text.TextUtils
import android.util.Log
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.IoUtils
import com.lanlatix.frame.util.unzipFile
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

private const val TAG = "tag_storage_assets"

/**
 * 拷贝并解压 assets 下的资源包到目标目录
 */
fun copyAndUnzipAssets(dstDir: String, zipFileName: String): Boolean {
    val dstDirFile: File = File(dstDir)
    if (!FileUtils.ensureDirectory(dstDirFile)) {
        return false
    }

    val startTime = System.currentTimeMillis()
    val startTimeFileActual = System.currentTimeMillis()
    // The zip goes into the parent of dstDir, so clearing dstDir before extraction leaves the
    // archive in place.
    val dstFile: File = File(dstDirFile.getParentFile(), File.separator + zipFileName)
    try {
        AppUtil.getContext().assets.open(zipFileName).use { inputStream ->
            FileUtils.writeStreamToFile(inputStream, dstFile)
        }
    } catch (e: Exception) {
        return false
    }
    val costTimeFileActual = System.currentTimeMillis() - startTimeFileActual
    "copyVersionZipFromAssetsToFile, copy zip source cost time: ${costTimeFileActual}ms"

    val startTimeCalc = System.currentTimeMillis()
    val md5 = FileUtils.getFileMd5(dstFile)
    val costTimeCalc = System.currentTimeMillis() - startTimeCalc
    "copyVersionZipFromAssetsToFile, calculate zip md5 cost time: ${costTimeCalc}ms"

    val startTimeDelete = System.currentTimeMillis()
    val versionFile: File = File(dstDir, "version.txt")
    // A null or empty hash skips extraction entirely and still returns true.
    if (!md5.isNullOrEmpty() && needsUnzip(versionFile, md5)) {
        Log.i(TAG, "copyVersionZipFromAssetsToFile, start to unzip resource")
        // Wiping first keeps files that were dropped from the new archive from lingering.
        FileUtils.deleteByPath(dstDir)
        FileUtils.ensureDirectoryByPath(dstDir)
        val costTimeDelete = System.currentTimeMillis() - startTimeDelete
        Log.i(TAG, "copyVersionZipFromAssetsToFile, delete older files cost time:${costTimeDelete}ms")

        if (!unzipFile(dstFile, dstDirFile)) {
            Log.i(TAG, "copyVersionZipFromAssetsToFile, unzip failed")
            return false
        }

        // The hash is written only after extraction succeeds; since the directory was just
        // cleared, a failed unzip leaves no version.txt and the next call retries.
        FileUtils.ensureFile(versionFile)
        var versionFileWriter: FileWriter? = null
        try {
            versionFileWriter = FileWriter(versionFile, false)
            versionFileWriter.append(md5)
            versionFileWriter.flush()
        } catch (e: Exception) {
            return false
        } finally {
            IoUtils.closeQuietly(versionFileWriter)
        }

        val totalCostTime = System.currentTimeMillis() - startTime
        Log.i(TAG, "copyVersionZipFromAssetsToFile, total cost time: ${totalCostTime}ms")
    } else {
        Log.i(TAG, "copyVersionZipFromAssetsToFile, no need to copy resource")
    }

    return true
}

/**
 * 判断是否需要解压
 */
private fun needsUnzip(versionFile: File, originMd5: String): Boolean {
    // Stays true when version.txt is missing or unreadable, or when reading it throws.
    var needToUnzip = true

    if (versionFile.exists() && versionFile.canRead()) {
        var versionFileReader: FileReader? = null
        var versionReader: BufferedReader? = null
        try {
            versionFileReader = FileReader(versionFile)
            versionReader = BufferedReader(versionFileReader)
            val compareMd5 = versionReader.readLine()

            "needToUnzipPkg, originMd5:${originMd5}, compareMd5:${compareMd5}"

            // For example, a stored line "abc" against originMd5 "abc" skips extraction, while
            // "abd" extracts again.
            if (TextUtils.isEmpty(originMd5) || originMd5 == compareMd5) {
                needToUnzip = false
            }
        } catch (e: IOException) {
            // 读取失败时仍视为需要解压
        } finally {
            IoUtils.closeQuietly(versionFileReader)
            IoUtils.closeQuietly(versionReader)
        }
    }

    return needToUnzip
}
