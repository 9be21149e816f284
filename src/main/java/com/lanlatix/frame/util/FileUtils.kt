/*
 * Copies streams and okio sources into files, creates, ensures, moves and deletes files and
 * directories, and reports sizes, MD5 digests and external-storage state, with FileUtils repeating
 * these under further names. Each copy opens a buffered okio sink on the target, drains the source
 * with writeAll and closes both in finally. Boolean variants drop the exception, while Result2
 * variants wrap it in AppError. The create functions replace whatever already exists, while the
 * ensure functions keep it.
 */
package com.lanlatix.frame.util

import android.os.Environment
import android.text.TextUtils
import androidx.annotation.WorkerThread
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import error.AppError
import app.settings.Result2
import app.settings.Result2.Failure
import app.settings.Result2.Success

/**
 * --------- copy and write, stream -> source/file  ---------
 */

@WorkerThread
fun copyStreamToFile(inputStream: InputStream, outputFile: File): Boolean {
    // Both are declared outside try so that finally can close whichever one got opened, for
    // example the source when opening the sink throws. Closing the source also closes inputStream.
    var source: BufferedSource? = null
    var sink: BufferedSink? = null
    return try {
        source = inputStream.source().buffer()
        sink = outputFile.sink().buffer()
        // Any failure while opening, reading or writing is reported only as false. The target is
        // truncated, not appended to, and a missing parent directory makes opening the sink fail.
        sink.writeAll(source)
        true
    } catch (exception: Exception) {
        false
    } finally {
        source.closeQuietly()
        sink.closeQuietly()
    }
}

@WorkerThread
fun copyStreamToPath(inputStream: InputStream, pathName: String): Boolean {
    // ensureFile creates missing parents and an empty file, and refuses a path that is an existing
    // directory. An existing file is kept here and then overwritten by the copy.
    val file = File(pathName)
    return if (!ensureFile(file)) {
        false
    } else copyStreamToFile(inputStream, file)
}

fun bytesToHex(bytes: ByteArray): String {
    val result = StringBuilder()
    for (aByte in bytes) {
        // Masking turns the signed byte into 0..255, and values under 0x10 get a leading zero so
        // every byte yields two digits, e.g. -1 gives "ff" and 10 gives "0a".
        val hex = aByte.toInt() and 0xFF
        if (hex < 0x10) {
            result.append("0")
        }
        result.append(Integer.toHexString(hex))
    }
    return result.toString()
}

@WorkerThread
fun writeStreamToFile(inputStream: InputStream, targetFile: File) = writeSourceToFile(
        inputStream.source(),
        targetFile
)

@WorkerThread
fun writeSourceToFile(source: Source, targetFile: File): Boolean {
    // Same flow as copyStreamToFile but for any okio Source, which is closed here even if the sink
    // cannot be opened.
    var sink: BufferedSink? = null
    return try {
        sink = targetFile.sink().buffer()
        sink.writeAll(source)
        true
    } catch (exception: Exception) {
        false
    } finally {
        sink.closeQuietly()
        source.closeQuietly()
    }
}

@WorkerThread
fun copyFile(originFile: File, targetFile: File): Result2<Boolean> {
    // originFile.source() runs before copySourceToFile's own try, so a missing or unreadable
    // origin throws here and this catch turns it into a Failure.
    return try {
        copySourceToFile(
                originFile.source(),
                targetFile
        )
    } catch (exception: Exception) {
        Failure(AppError(exception = exception))
    }
}

@WorkerThread
fun copySourceToFile(source: Source, targetFile: File): Result2<Boolean> {
    var sink: BufferedSink? = null

    return try {
        sink = targetFile.sink().buffer()
        sink.writeAll(source)
        Success(true)
    } catch (exception: Exception) {
        Failure(AppError(exception = exception))
    } finally {
        sink.closeQuietly()
        source.closeQuietly()
    }
}

/**
 * --------------------------------------- Create ---------------------------------------
 */

/**
 * Create a directory.
 *
 * If the parent is not exist, it also will be created.
 *
 * @param file the file
 * @return `true`: success<br></br>`false`: fail
 */
fun createDirectory(file: File?): Boolean {
    // A null file, or one without a parent such as a bare name, fails, because ensureDirectory
    // rejects a null parentFile.
    if (file == null) return false
    // 文件存在并且是文件则返回
    if (file.exists()) {
        if (!file.isDirectory) return false
        // An existing directory is deleted with all its contents and then made again, so success
        // always leaves an empty directory. An existing regular file makes the call fail instead.
        if (!deleteRecursively(file)) return false
    }
    // 创建文件父目录
    return if (!ensureDirectory(file.parentFile)) false else file.mkdirs()
}

/**
 * Create a directory.
 *
 * If parent not exist, create it.
 *
 * @param filePath The path of file.
 * @return `true`: success<br></br>`false`: fail
 */
fun createDirectoryByPath(filePath: String?) = if (filePath == null) false else createDirectory(File(filePath))

/**
 * Create a file.
 *
 * If the parent is not exist, it also will be created.
 *
 * @param file the file
 * @return `true`: success<br></br>`false`: fail
 */
fun createFile(file: File?): Boolean {
    if (file == null) return false
    // 文件存在则先删除
    if (file.exists()) {
        // An existing directory fails the isFile check. An existing regular file is deleted, so
        // its old contents are lost and the call ends with a new empty file.
        if (!file.isFile || !file.delete()) return false
    }
    // 创建文件父目录
    if (!ensureDirectory(file.parentFile)) {
        return false
    }
    return try {
        file.createNewFile()
    } catch (e: IOException) {
        false
    }
}

/**
 * Create a file.
 *
 * @param filePath The path of file.
 * @return `true`: success<br></br>`false`: fail
 */
fun createFileByPath(filePath: String?): Boolean {
    return createFile(getFileByPath(filePath))
}

/**
 * ----------------------------------- Ensure -----------------------------------
 */

/**
 * Ensure a directory exist
 */
fun ensureDirectory(file: File?) = if (file == null) {
    // Unlike createDirectory, this keeps an existing directory and its contents. A path that
    // exists as a file gives false, and a missing one is made with all its parents by mkdirs.
    false
} else if (file.exists()) {
    file.isDirectory
} else {
    file.mkdirs()
}

fun ensureDirectoryByPath(docDir: String?) = ensureDirectory(getFileByPath(docDir))

/**
 * Ensure a file exist
 */
fun ensureFile(file: File?): Boolean {
    // An existing file is left as it is, not truncated, and an existing directory gives false.
    // Otherwise parents are made first, because createNewFile does not create them.
    if (file == null) return false
    if (file.exists()) {
        return file.isFile
    }
    return if (!ensureDirectory(file.parentFile)) {
        false
    } else try {
        file.createNewFile()
    } catch (e: IOException) {
        false
    }
}

fun ensureFileByPath(filePath: String?): Boolean {
    return ensureFile(getFileByPath(filePath))
}

/**
 * ---------------------------------- Delete ----------------------------------
 */

@WorkerThread
fun deleteRecursively(file: File): Boolean {
    // Children are removed before the directory itself because File.delete only removes empty
    // directories. The first child that cannot be deleted stops the walk with false, and what was
    // already deleted stays gone.
    if (file.isDirectory) {
        val listFiles = file.list()
        if (listFiles != null) {
            for (child in listFiles) {
                if (!deleteRecursively(File(file, child))) {
                    return false
                }
            }
        }
    }
    return file.delete()
}

/**
 * Delete the file.
 *
 * @param path The path of file.
 * @return `true`: success<br></br>`false`: fail
 */
fun deleteByPath(path: String): Boolean {
    val file = File(path)
    // deleteRecursively returns false for a path that does not exist, so existence is checked
    // first and a missing path counts as deleted.
    return if (isFileExists(file)) deleteRecursively(file) else true
}

/**
 * --------------------------------------- File ---------------------------------------
 */

fun getFileMd5(file: File?): String? {
    // Only a null file yields null; a missing file, a read error or an unavailable MD5 returns the
    // builder before any digits were appended.
    if (file == null) return null

    val result = StringBuilder()
    var input: InputStream? = null
    try {
        input = FileInputStream(file)
        val buffer = ByteArray(8192)
        var len: Int
        val md5 = MessageDigest.getInstance("MD5")
        // Only the len bytes actually read go into the digest, since the last read may fill just
        // part of the 8192-byte buffer; read returns -1 at the end of the stream.
        while (input.read(buffer).also { len = it } != -1) {
            md5.update(buffer, 0, len)
        }
        val bytes = md5.digest()

        result.append(bytesToHex(bytes))
    } catch (e: NoSuchAlgorithmException) {
        return result.toString()
    } catch (e: IOException) {
        return result.toString()
    } finally {
        input.closeQuietly()
    }
    return result.toString()
}

fun getFolderSize(file: File): Long {
    // Sums the lengths of all regular files below file, descending into subdirectories. listFiles
    // is null for a regular file or on an I/O error, so passing a file returns 0, not its length.
    // Example: a folder holding a 100-byte file and a subfolder with a 50-byte file gives 150.
    var size: Long = 0
    val listFiles = file.listFiles()
    if (listFiles != null) {
        size = listFiles.map { cur ->
            if (cur.isDirectory) {
                getFolderSize(cur)
            } else {
                getFileLength(cur)
            }
        }.sum()
    }
    return size
}

fun getFileByPath(filePath: String?) = if (filePath.isNullOrEmpty()) null else File(filePath)

/**
 * Return the name of file.
 *
 * @param filePath The path of file.
 * @return the name of file
 */
fun getFileName(filePath: String): String {
    if (TextUtils.isEmpty(filePath)) return ""
    val lastSep = filePath.lastIndexOf(File.separator)
    return if (lastSep == -1) filePath else filePath.substring(lastSep + 1)
}

fun getFileLength(file: File): Long = when {
    !file.exists() -> 0L
    else -> file.length()
}

/**
 * Integer division truncates, so 1500 bytes give 1 and anything under 1024 bytes gives 0.
 */
fun getFileSizeInKb(file: File) = getFileLength(file) / 1024

fun isExternalStorageReady() = isExternalStorageReadable() && isExternalStorageWritable()

fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()
    return state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY
}

fun isExternalStorageWritable(): Boolean {
    return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

fun isFileExists(file: File?) = file?.exists() ?: false

fun isFileExistsByPath(filePath: String?) = isFileExists(getFileByPath(filePath))

fun moveFile(src: File, dst: File): Result2<Boolean> {
    // Any existing dst is deleted and an empty file is made in its place before src is moved over
    // it.
    dst.delete()

    try {
        // createNewFile throws IOException when dst's parent directory is missing, and the catch
        // then deletes dst and returns Failure. copyFile reports its own errors as Failure rather
        // than throwing.
        dst.createNewFile()
        // renameTo can fail across file systems; the fallback copies instead, then removes src
        // once the copy succeeded.
        return if (!src.renameTo(dst)) {
            copyFile(src, dst).also { if (it is Success) src.delete() }
        } else {
            Success(true)
        }
    } catch (ex: IOException) {
        dst.delete()
        return Failure(AppError(exception = ex))
    }
}

fun moveFileByPath(src: String, dst: String): Result2<Boolean> {
    return moveFile(File(src), File(dst))
}

fun replaceExtension(path: String, newExtension: String): String {
    var result: String = path
    val lastDotIndex = path.lastIndexOf('.')
    // Everything up to and including the last dot is kept, e.g. "b.txt" with "png" gives "b.png".
    // A path with no dot, or whose only dot is at index 0 such as ".cfg", is returned unchanged.
    if (lastDotIndex > 0 && lastDotIndex < path.length) {
        result = path.substring(0, lastDotIndex + 1)
        result += newExtension
    }
    return result
}

/**
 * --------------------------------------- Close ---------------------------------------
 */

fun closeQuietly(closeable: Closeable?) = IOUtil.closeQuietly(closeable)

/**
 * The extension and the top-level closeQuietly would compile to the same static JVM method taking
 * a Closeable, so this one needs a separate JVM name.
 */
@JvmName("closeQuietlyExt")
fun Closeable?.closeQuietly() = IOUtil.closeQuietly(this)

/**
 * The file functions above under the names callers use; a path and a file are taken alike.
 */
object FileUtils {

    // Most members forward to a top-level function of this file. The fully qualified names are
    // needed because an unqualified call with the same name and parameters would resolve to the
    // member itself and recurse.
    fun deleteByPath(path: String) = com.lanlatix.frame.util.deleteByPath(path)

    fun deleteFile(path: String?) = path != null && deleteByPath(path)

    fun deleteFile(file: File?) = file != null && deleteByPath(file.path)

    fun delete(path: String?) = deleteFile(path)

    fun delete(file: File?) = deleteFile(file)

    fun deleteDir(path: String?) = deleteFile(path)

    fun deleteRecursively(file: File?) = file != null && com.lanlatix.frame.util.deleteRecursively(file)

    fun isFileExists(path: String?) = isFileExistsByPath(path)

    fun isFileExists(file: File?) = com.lanlatix.frame.util.isFileExists(file)

    fun isFileExistsByPath(path: String?) = com.lanlatix.frame.util.isFileExistsByPath(path)

    fun exists(path: String?) = isFileExistsByPath(path)

    fun exists(file: File?) = isFileExists(file)

    fun fileExists(path: String?) = isFileExistsByPath(path)

    fun isFileExist(path: String?) = isFileExistsByPath(path)

    fun isExists(path: String?) = isFileExistsByPath(path)

    // Unlike mkdirs, createDir, ensureDir and createDirIfNotExist below, this empties an existing
    // directory by deleting and recreating it.
    fun createDirectoryByPath(path: String?) = com.lanlatix.frame.util.createDirectoryByPath(path)

    fun ensureDirectory(file: File?) = com.lanlatix.frame.util.ensureDirectory(file)

    fun ensureDirectoryByPath(path: String?) = com.lanlatix.frame.util.ensureDirectoryByPath(path)

    fun mkdirs(path: String?) = ensureDirectoryByPath(path)

    fun createDir(path: String?) = ensureDirectoryByPath(path)

    fun ensureDir(path: String?) = ensureDirectoryByPath(path)

    fun createDirIfNotExist(path: String?) = ensureDirectoryByPath(path)

    /** Creates the parent directories of the file at this path. */
    fun createDirs(path: String?) = ensureDirectory(getFileByPath(path)?.parentFile)

    fun createFile(file: File?) = com.lanlatix.frame.util.createFile(file)

    fun createFile(path: String?) = createFileByPath(path)

    fun ensureFile(file: File?) = com.lanlatix.frame.util.ensureFile(file)

    fun ensureFileByPath(path: String?) = com.lanlatix.frame.util.ensureFileByPath(path)

    fun getFolderSize(file: File) = com.lanlatix.frame.util.getFolderSize(file)

    fun getFileSize(file: File) = getFileLength(file)

    fun getFileSizeInKb(file: File) = com.lanlatix.frame.util.getFileSizeInKb(file)

    fun getFileSizeKb(file: File) = getFileSizeInKb(file)

    fun getFileSizeKB(file: File) = getFileSizeInKb(file)

    fun sizeKb(file: File) = getFileSizeInKb(file)

    fun getFileMd5(file: File?) = com.lanlatix.frame.util.getFileMd5(file)

    fun writeStreamToFile(inputStream: InputStream, targetFile: File) =
        com.lanlatix.frame.util.writeStreamToFile(inputStream, targetFile)

    fun copyStreamToPath(inputStream: InputStream, pathName: String) =
        com.lanlatix.frame.util.copyStreamToPath(inputStream, pathName)

    fun isExternalStorageReady() = com.lanlatix.frame.util.isExternalStorageReady()

    fun closeQuietly(closeable: Closeable?) = IOUtil.closeQuietly(closeable)

    /**
     * Replaces dst with src; throws IOException when the rename fails.
     */
    @Throws(IOException::class)
    fun rename(src: File, dst: File) {
        // The condition reads as (dst exists and cannot be deleted) or rename fails. An
        // undeletable dst throws before any rename is tried, and unlike moveFile there is no copy
        // fallback.
        if (dst.exists() && !dst.delete() || !src.renameTo(dst)) {
            throw IOException("rename $src to $dst failed")
        }
    }

    /**
     * A sink writing file from its start, or null when it cannot be opened.
     */
    fun openSink(file: File): okio.Sink? = try {
        file.sink()
    } catch (e: IOException) {
        null
    }
}
