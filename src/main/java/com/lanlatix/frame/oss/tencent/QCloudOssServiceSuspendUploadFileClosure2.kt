package com.lanlatix.frame.oss.tencent

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the local file behind [file], if it is one.
 */
internal class QCloudOssServiceSuspendUploadFileClosure2(
    private val file: UploadFile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only local files are deleted; other upload sources are left untouched.
        if (file is UploadFile.LocalFile) {
            FileUtils.deleteByPath(file.path)
        }
    }
}
