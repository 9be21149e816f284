/*
 * Suspend block that removes an uploaded file's source from disk, and it affects only uploads that
 * have a local path.
 */
package com.lanlatix.frame.oss.alibaba

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the local source file once it has been uploaded.
 */
internal class AliyunOssServiceSuspendUploadFileClosure2(
    private val file: UploadFile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // ByteFile has no path, so it falls to the no-op branch.
        when (val file = file) {
            is UploadFile.LocalFile -> FileUtils.deleteByPath(file.path)
            else -> Unit
        }
    }
}
