/*
 * Uploads and downloads objects through the Aliyun OSS Android SDK, with callback-based internal
 * methods and suspending wrappers on top. uploadFile and downloadFile start SDK async tasks and
 * keep them in pendingTasks until their completion callback removes them or cancelTask cancels
 * them. suspendUploadFile can compress a local file first, suspends on uploadFile through
 * UploadListener, then restores the file's path and deletes the source only on success.
 * suspendDownloadFile suspends on downloadFile through TransferCallbackAdapter, which resumes the
 * coroutine at most once. The SDK client is built lazily on first use of oss.
 */
package com.lanlatix.frame.oss.alibaba

import android.util.Log
import callback.TransferCallback
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.AbstractOssService
import com.lanlatix.frame.oss.IOssService
import com.lanlatix.frame.oss.data.OSSDownloadError
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.settings.DebugConfig
import app.settings.Result2
import config.OssConfig
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AliyunOssService(private val config: OssConfig) : AbstractOssService(config), IOssService {

    /**
     * Uploads are keyed by object key, downloads by the full "bucket/key" string. Entries leave on
     * success, on failure or through cancelTask.
     */
    internal val pendingTasks = ConcurrentHashMap<String, OSSAsyncTask<*>>()

    /**
     * Built on first access, so config values are read once, at that moment. The token provider
     * receives this service.
     */
    val oss: OSS by lazy {
        val provider = FederationTokenProvider(this)
        val configuration = ClientConfiguration().apply {
            connectionTimeout = config.connectTimeout // 连接超时
            socketTimeout = config.socketTimeout // socket超时
            maxConcurrentRequest = config.maxConcurrentRequests // 最大并发请求数
            maxErrorRetry = config.maxErrorRetry // 失败后最大重试次数
        }
        OSSClient(config.context, config.endpoint, provider, configuration)
    }

    override fun getConfig(): OssConfig = config

    override fun getServiceName(): String = config.bucketName

    override fun getObjectUrl(path: String): String {
        return "https://${config.bucketHost}$path"
    }

    /**
     * Returns the object key at once, before the transfer ends. The outcome arrives only through
     * callback.
     */
    internal fun uploadFile(file: UploadFile, callback: TransferCallback?): String {
        val objectName = buildObjectKey(file)
        val request = when (file) {
            is UploadFile.LocalFile -> {
                PutObjectRequest(config.bucketName, objectName, file.path)
            }

            is UploadFile.ByteFile -> {
                PutObjectRequest(config.bucketName, objectName, file.bytes)
            }
        }
        request.setProgressCallback { request, currentSize, totalSize ->
            val progress = (100 * currentSize / totalSize).toInt()
            callback?.onProgress(progress)
        }
        cancelUploadObj(objectName)
        val task = oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                pendingTasks.remove(objectName)
                // Public files get a full https URL. Private ones get "bucket/key", the form
                // downloadFile splits.
                var path = if (file.isPublic) "https://${config.bucketName}.${config.endpoint}/$objectName" else "${config.bucketName}/$objectName"
                notifyUploadObjEnd(objectName)
                callback?.onSuccess(path)
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                pendingTasks.remove(objectName)
                // Client only gives "client_error:msg". Service only gives ", server_error:code"
                // with its leading comma. Neither gives "unknown".
                var errorMsg = if (clientException != null) "client_error:${clientException.message}" else ""
                if (serviceException != null) errorMsg += ", server_error:${serviceException.errorCode}"
                if (errorMsg.isEmpty()) errorMsg = "unknown"
                notifyUploadObjEnd(objectName, errorMsg)
                callback?.onFailure(errorMsg)
                Log.e(
                    "tag_oss_upload",
                    "uploadFile, failed, file:$file, bucket:${request.bucketName}, objectName:${request.objectKey}," +
                            " client error, errorMsg:$errorMsg"
                )
            }
        })
        pendingTasks[objectName] = task
        return objectName
    }

    /**
     * obj must be "bucket/key". Without a slash it fails at once, and no task is registered.
     */
    internal fun downloadFile(obj: String, filePath: String, callback: TransferCallback?) {
        val temp = obj.split("/")
        if (temp.size < 2) {
            callback?.onFailure("obj_format_error")
            Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, obj format error")
            return
        }
        val bucket = temp[0]
        // The key is everything after the first slash: "b/img/u1/x.jpg" gives bucket "b" and key
        // "img/u1/x.jpg".
        val objectName = obj.substring(temp[0].length + 1)
        val getObjectRequest = GetObjectRequest(bucket, objectName)
        // The listener captures and updates this, so repeated percentages are dropped. Because it
        // starts at 0, a 0% report is never forwarded.
        var lastProgress = 0
        getObjectRequest.setProgressListener(OSSProgressCallback { request: GetObjectRequest, currentSize: Long, totalSize: Long ->
            val progress = (100 * currentSize / totalSize).toInt()
            if (lastProgress == progress) return@OSSProgressCallback
            lastProgress = progress
            callback?.onProgress(progress)
        })
        val task = oss.asyncGetObject(getObjectRequest, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                pendingTasks.remove(obj)
                val inputStream = result.objectContent
                // The stream is fully copied to filePath on the SDK callback thread before success
                // is reported, so the file is complete when the caller resumes.
                FileUtils.copyStreamToPath(inputStream, filePath)
                if (DebugConfig.isDebug()) {
                    "downloadFile, success, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}," +
                            " requestId:${result.requestId}, statusCode:${result.statusCode}"
                }
                // The obj string is passed in the url slot, and contentLength as the size.
                callback?.onSuccess(obj, result.contentLength)
            }

            override fun onFailure(request: GetObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                pendingTasks.remove(obj)
                // If both exceptions are present, the callback gets onFailure twice.
                // TransferCallbackAdapter acts only on the first, because the continuation is no
                // longer active afterwards.
                if (clientException != null) {
                    callback?.onFailure(clientException.message ?: "client_error")
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}," +
                                " client error, e:${clientException.message}"
                    )
                }
                if (serviceException != null) {
                    callback?.onFailure(serviceException.errorCode)
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${request.bucketName}, objectName:${request.objectKey}," +
                                " service error, errorCode:${serviceException.errorCode}, errorMsg:${serviceException.message}"
                    )
                }
            }
        })
        pendingTasks[obj] = task
    }

    /**
     * With an empty fileName the current millisecond time plus a random UUID is used as the name,
     * so two uploads of the same type and owner never share a key.
     */
    fun buildObjectKey(file: UploadFile): String {
        // 构造上传文件obj名, flag/owner/uuid.suffix
        val uuid = if (file.fileName.isEmpty()) "${System.currentTimeMillis()}-${UUID.randomUUID()}" else file.fileName
        val flag = file.fileType.dir
        // A profileUid of "0" makes userId the owner segment.
        val owner = if ("0" == config.profileUid) config.userId else config.profileUid
        val suffix = file.fileType.suffix
        // Dir "img", owner "42", suffix "jpg" and an empty fileName give
        // "img/42/<millis>-<uuid>.jpg".
        return "${flag}/${owner}/${uuid}.${suffix}"
    }

    override suspend fun suspendUploadFile(file: UploadFile, callback: TransferCallback?): Result2<String> {
        // Recorded before compression may replace file.path, so this holds the caller's original
        // file.
        val sourceFilePath = AtomicReference<String?>(null)
        // Handed to UploadListener. The source is deleted only when this reads true after the
        // upload.
        val isUploadSuccess = AtomicReference<Boolean?>(false)
        var isCompress = false
        // Captured before compression so the finally block can put it back.
        val originalPath = (file as? UploadFile.LocalFile)?.path
        if (file.isDeleteAfterUploaded && file is UploadFile.LocalFile) {
            sourceFilePath.set(file.path)
        }
        if (file.isCompress && file is UploadFile.LocalFile) {
            // Only images and videos are compressed. Other types, or a non-Success result, leave
            // the path unchanged.
            val result = when {
                file.fileType.isImage -> config.compressor.compressImage(file.path)
                file.fileType.isVideo -> config.compressor.compressVideo(file.path)
                else -> null
            }
            if (result is Result2.Success<String>) {
                // A compressor that returns the same path leaves isCompress false, which skips the
                // cleanup block.
                isCompress = file.path != result.data
                file.path = result.data
            }
        }
        val uploadResult = try {
            suspendCancellableCoroutine<Result2<String>> {
                // The upload starts inside the suspend block, so the key is available to the
                // cancellation handler.
                val objectName = uploadFile(file, UploadListener(callback, isUploadSuccess, it))
                // On cancellation the handler receives this service and the object key.
                it.invokeOnCancellation(AliyunOssServiceSuspendUploadFileUploadResultClosure1x1(this@AliyunOssService, objectName))
            }
        } finally {
            // Compression cleanup runs whether the upload succeeded, failed or was cancelled; the
            // source file is removed only after a confirmed success.
            if (isCompress) {
                // NonCancellable lets this step complete even after the coroutine was cancelled.
                withContext(NonCancellable + Dispatcher.IO, AliyunOssServiceSuspendUploadFileClosure2(file))
                // The caller's file points at its original again, so a retry with it still works.
                if (file is UploadFile.LocalFile && originalPath != null) file.path = originalPath
            }
        }
        // 上传成功后再清理源文件
        if (isUploadSuccess.get() == true && !sourceFilePath.get().isNullOrEmpty()) {
            // Unlike the compression cleanup, this switch is cancellable.
            withContext(Dispatcher.IO, AliyunOssServiceSuspendUploadFileClosure3(sourceFilePath))
        }
        // Returns whatever the continuation resumed with. On cancellation the suspend call throws,
        // so this line is not reached.
        return uploadResult
    }

    /**
     * The obj string serves as both the pending-task key and the cancellation key.
     */
    override suspend fun suspendDownloadFile(obj: String, filePath: String, callback: TransferCallback?): Result2<Long> = suspendCancellableCoroutine {
        downloadFile(obj, filePath, TransferCallbackAdapter(callback, it))
        it.invokeOnCancellation {
            cancelTask(obj)
        }
    }

    internal fun cancelTask(taskId: String) {
        // An unknown or already finished id makes remove return null, so nothing is cancelled.
        pendingTasks.remove(taskId)?.cancel()
    }

    /**
     * Progress goes to the wrapped callback. Success and failure only resume the continuation and
     * are not passed on.
     */
    private class TransferCallbackAdapter(
        private val callback: TransferCallback?,
        private val continuation: CancellableContinuation<Result2<Long>>,
    ) : TransferCallback {
        override fun onProgress(progress: Int) {
            callback?.onProgress(progress)
        }

        override fun onSuccess(url: String, fileSize: Long) {
            // The isActive check keeps a late or second callback from resuming an already
            // completed or cancelled continuation.
            if (continuation.isActive) {
                continuation.resume(Result2.Success(fileSize))
            }
        }

        override fun onFailure(errCode: String) {
            if (continuation.isActive) {
                continuation.resume(Result2.Failure(OSSDownloadError(errCode)))
            }
        }
    }

    companion object FACTORY {
        @Synchronized
        fun create(config: OssConfig): IOssService {
            return AliyunOssService(config)
        }
    }
}
