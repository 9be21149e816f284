/*
 * Coroutine block that deletes the file at an UploadFile's path when it is a LocalFile; other
 * UploadFile kinds are left untouched.
 */
package com.lanlatix.frame.oss

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtil
import kotlinx.coroutines.CoroutineScope

internal class OssServiceSuspendUploadFileClosure2(
    private val file: UploadFile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (file is UploadFile.LocalFile) {
            FileUtil.deleteFile(file.path)
        }
    }
}
