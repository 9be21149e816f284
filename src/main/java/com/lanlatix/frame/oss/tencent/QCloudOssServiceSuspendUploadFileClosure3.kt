package com.lanlatix.frame.oss.tencent

import com.lanlatix.frame.util.FileUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the file at [deleteAfterUploadedPath] and reports whether it was deleted.
 */
internal class QCloudOssServiceSuspendUploadFileClosure3(
    private val deleteAfterUploadedPath: AtomicReference<String?>,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The path must already be set when this runs, otherwise the non-null assertion throws.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return FileUtils.deleteByPath(deleteAfterUploadedPath.get()!!)
    }
}
