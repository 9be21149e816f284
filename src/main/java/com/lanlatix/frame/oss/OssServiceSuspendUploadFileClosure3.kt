/*
 * Coroutine block that deletes the file whose path the shared reference holds when it runs,
 * returning FileUtil.deleteFile's Boolean result.
 */
package com.lanlatix.frame.oss

import com.lanlatix.frame.util.FileUtil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class OssServiceSuspendUploadFileClosure3(
    private val deleteAfterUploadedPath: AtomicReference<String?>
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return FileUtil.deleteFile(deleteAfterUploadedPath.get())
    }
}
