/*
 * Builds zip archives from a file or directory tree, extracts archives into a directory, and
 * gunzips a ByteString into text. Compression runs compressPath, then addToZip, which sends
 * directories to addDirToZip (which recurses back through addToZip for each accepted child) and
 * files to addFileToZip; the entry path grows by each directory name plus a slash. Extraction
 * walks the archive in unzipFile, which makes directory entries itself and hands file entries to
 * extractEntry. The compression functions return nothing, so their failures show only in the log.
 */
package com.lanlatix.frame.util

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import okio.Buffer
import okio.ByteString
import okio.GzipSource
import okio.buffer

/**
 * 根据导入的参数来决定是使用递归的addDirToZip方法还是addFileToZip方法
 */
fun addToZip(
    file: File,
    out: ZipOutputStream,
    basedir: String,
    extension: String?,
    regFilter: FileFilter?,
    regPattern: String?
) {
    if (file.isDirectory) {
        addDirToZip(file, out, basedir, extension, regFilter, regPattern)
    } else {
        addFileToZip(file, out, basedir)
    }
}

/**
 * 通用zip压缩方法
 *
 * @param srcPathName 需要压缩的路径（文件或文件夹）
 * @param zipFile     压缩文件的路径
 */
fun compressPath(
    srcPathName: String,
    zipFile: String,
    extension: String?,
    regFilter: FileFilter?,
    regPattern: String?
) {
    val file = File(srcPathName)
    // A missing source returns before any zip file is created.
    if (!file.exists()) {
        return
    }
    var zipOutStream: ZipOutputStream? = null
    var fileOut: FileOutputStream? = null
    var cos: CheckedOutputStream? = null
    try {
        fileOut = FileOutputStream(zipFile)
        cos = CheckedOutputStream(fileOut, CRC32())
        zipOutStream = ZipOutputStream(cos)
        // An empty base puts the source's own name at the archive root: compressing directory docs
        // that holds a.txt gives entry docs/a.txt, and compressing a lone file a.txt gives a.txt.
        val basedir = ""
        addToZip(file, zipOutStream, basedir, extension, regFilter, regPattern)
    } catch (e: Exception) {
        // Failures are only logged, and a partly written zip file can remain on disk.
        Log.e("compress", "catch exception", e)
    } finally {
        // 关闭流
        closeQuietly(zipOutStream)
        // The zip stream is closed first so that its end records pass through cos and fileOut.
        // Closing those two afterwards also covers a chain that was only partly built.
        closeQuietly(cos)
        closeQuietly(fileOut)
    }
}

/**
 * 递归压缩方法
 *
 * @param dir       源文件
 * @param out       zip压缩输出流
 * @param basedir   压缩包basedir路径
 */
fun addDirToZip(
    dir: File,
    out: ZipOutputStream,
    basedir: String,
    extension: String?,
    regFilter: FileFilter?,
    pattern: String?
) {
    // A missing directory is skipped, and so is one whose listFiles returns null. Directories add
    // no entry of their own, so an empty folder leaves nothing in the archive.
    if (!dir.exists()) {
        return
    }

    // A null or empty pattern turns regex filtering off; the pattern is compiled again for each
    // directory visited.
    val regex = if (!pattern.isNullOrEmpty()) Pattern.compile(pattern) else null

    // 列出目录里所有的文件
    val listFiles =
        dir.listFiles { parent, name -> matchesFilter(extension, regFilter, regex, File(parent, name), name) }
            ?: return

    // 循环目录里的所有文件
    for (fileIndex in listFiles) {
        // 如果是文件夹，递归调用本方法; 如果是文件，执行压缩方法添加到zip中
        addToZip(fileIndex, out, basedir + dir.name + "/", extension, regFilter, pattern)
    }
}

/**
 * Decides during listing whether a child is kept. regFilter also sees directories, so rejecting
 * one drops its whole subtree. The regex must match the entire name: with pattern .*\.txt, a.txt
 * passes and a.txt.bak does not.
 */
private fun matchesFilter(
    extension: String?,
    regFilter: FileFilter?,
    regex: Pattern?,
    file: File,
    name: String
): Boolean {
    //validate by extension
    if (extension != null && !file.isDirectory && !name.endsWith(extension)) {
        // endsWith is case-sensitive and adds no dot: extension txt also keeps a file named
        // notatxt.
        return false
    }

    //validate by fileFilter
    if (regFilter != null && !regFilter.accept(file)) {
        return false
    }

    //validate by regex; folders are entered so matching files inside them are kept
    if (regex != null && !file.isDirectory && !regex.matcher(name).matches()) {
        return false
    }
    return true
}

/**
 * 具体执行压缩的方法
 *
 * @param file      源文件
 * @param out       zip压缩输出流
 * @param basedir   压缩包 basedir 路径
 */
fun addFileToZip(
    file: File,
    out: ZipOutputStream,
    basedir: String
) {
    if (!file.exists()) {
        return
    }
    var bufferInput: BufferedInputStream? = null
    try {
        bufferInput = BufferedInputStream(FileInputStream(file))
        // The entry name is the accumulated directory path plus the file name. The entry is
        // finished by the next putNextEntry or by closing the stream.
        val entry = ZipEntry(basedir + file.name)
        out.putNextEntry(entry)
        //int读取到了原文件的末尾返回-1才对
        val buf = ByteArray(1024)
        var len: Int
        while (bufferInput.read(buf, 0, 1024).also { len = it } != -1) {
            out.write(buf, 0, len)
        }
    } catch (e: Exception) {
        // A failure is logged and the walk goes on, so the archive can hold a truncated entry.
        Log.e("compressFile", "catch exception", e)
    } finally {
        // 关闭流
        closeQuietly(bufferInput)
    }
}

// Decompresses gzip data and reads it as UTF-8 text, null on I/O errors
fun readUtf8String(bs: ByteString): String? {
    return try {
        GzipSource(Buffer().write(bs)).use { gzipSource ->
            gzipSource.buffer().use { it.readUtf8() }
        }
    } catch (e: IOException) {
        null
    }
}

/**
 * 从zip里面读取文件，解压到指定目录
 */
fun unzipFile(zipFileFullPath: File?, extractFilePullPath: File?): Boolean {
    // Null paths or a missing archive return false before anything is created.
    if (zipFileFullPath == null || !zipFileFullPath.exists() || extractFilePullPath == null) {
        return false
    }

    // 创建目录存放文件
    createDirectory(extractFilePullPath)
    var isSuccess = false
    var zipFile: ZipFile? = null
    try {
        zipFile = ZipFile(zipFileFullPath.absolutePath)
        val e = zipFile.entries()
        if (e != null) {
            while (e.hasMoreElements()) {
                val zipEntry = e.nextElement() as ZipEntry
                // Any name containing ../ aborts the whole extraction: entries already written
                // stay on disk and the result is false.
                if (zipEntry.name.contains("../")) {
                    throw Exception("Unsafe zip file!")
                }
                if (zipEntry.isDirectory) {
                    val file = File(extractFilePullPath, zipEntry.name)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                } else {
                    val inputStream = zipFile.getInputStream(zipEntry)
                    if (inputStream != null) {
                        // Errors inside one entry are logged there and passed on to this loop, so
                        // the result is false with some files missing.
                        extractEntry(inputStream, zipEntry, extractFilePullPath)
                    }
                }
            }
        }
        isSuccess = true
    } catch (e: Exception) {
        Log.e("unzip", "catch exception", e)
    } finally {
        closeQuietly(zipFile)
    }
    return isSuccess
}

/**
 * Writes one file entry below targetDir. It owns inputStream and closes it in finally together
 * with its own output streams.
 */
private fun extractEntry(inputStream: InputStream, zipEntry: ZipEntry, targetDir: File) {
    var fileOutputStream: FileOutputStream? = null
    var bufferedOutputStream: BufferedOutputStream? = null
    try {
        if (zipEntry.name.contains("../")) {
            throw Exception("Unsafe zip file!")
        }
        // 创建解压所在路径
        val file = File(targetDir, zipEntry.name)
        // Parent folders are made here because a file entry may come before its directory's entry,
        // or with no such entry at all.
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }

        // 输出文件路径信息
        fileOutputStream = FileOutputStream(file)
        bufferedOutputStream = BufferedOutputStream(fileOutputStream)
        val temp = ByteArray(1024)
        var hasRead: Int
        while (inputStream.read(temp).also { hasRead = it } != -1) {
            bufferedOutputStream.write(temp, 0, hasRead)
        }
        bufferedOutputStream.flush()
    } catch (e: Exception) {
        Log.e("readZipSubFile", "catch exception", e)
        throw e
    } finally {
        closeQuietly(bufferedOutputStream)
        closeQuietly(fileOutputStream)
        closeQuietly(inputStream)
    }
}
