/*
 * Suspend block that deletes the file at the path held in a shared AtomicReference and returns the
 * FileUtils result.
 */
package com.lanlatix.frame.oss.alibaba

import com.lanlatix.frame.util.FileUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class AliyunOssServiceSuspendUploadFileClosure3(
    private val deleteAfterUploadedPath: AtomicReference<String?>
) : suspend (CoroutineScope) -> Boolean {
    /**
     * If the reference holds null, the !! throws NullPointerException.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        FileUtils.deleteByPath(deleteAfterUploadedPath.get()!!)
}
