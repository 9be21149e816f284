/*
 * Turns an optional parent directory plus a subpath into a separator-terminated directory path,
 * creating the directory and returning null when that fails.
 */
package com.lanlatix.frame.storage.file

import com.lanlatix.frame.util.FileUtils
import java.io.File

/**
 * @param path 业务相关的存储路径。
 * @param parentDir 存储路径的上级文件夹，可空。如果为空则直接使用path，不为空则将parentDir和path拼接。
 */
class PathBuilder(private val path: String, private val parentDir: String?) {
    /**
     * build returns this as-is when non-empty, but build itself never assigns it.
     */
    var cachedPath: String? = null

    fun build(): String? {
        if (!cachedPath.isNullOrEmpty()) {
            return cachedPath
        }
        val pathBuilder = StringBuilder()
        if (!parentDir.isNullOrEmpty()) {
            pathBuilder.append(parentDir).append(File.separator)
        }
        // For example, parentDir "/data/files" and path "video" yield "/data/files/video/".
        pathBuilder.append(path).append(File.separator)
        val builtPath = pathBuilder.toString()
        // null when the directory cannot be created
        return if (FileUtils.ensureDirectoryByPath(builtPath)) builtPath else null
    }
}
