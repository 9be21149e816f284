/*
 * Uploads local files or byte arrays to Alibaba OSS and downloads objects to local paths, offering
 * both callback methods and suspend wrappers around them. An upload may first run the file through
 * the configured media processor, then goes through uploadFile, which builds the object name,
 * starts an asynchronous put and records the task in pendingTasks under that name. Downloads take
 * a "bucket/objectName" string and record their task under that whole string. cancelTask uses
 * these keys to stop a running transfer. The OSS client is created lazily on first use, and
 * object-name timestamps come from a counter shared by all instances.
 */
package com.lanlatix.frame.oss

import android.util.Log

import b4.TransferListener

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.data.OSSDownloadError
import com.lanlatix.frame.oss.data.UploadFile
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import com.lanlatix.frame.util.writeToFile

import kotlin.coroutines.resume

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import app.settings.Result2 as TransferResult

import z3.OssConfig

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

internal class OssService(internal val config: OssConfig) : OssStorage {

    companion object Factory {
        @Synchronized
        fun create(config: OssConfig): OssStorage = OssService(config)

        /**
         * Last timestamp handed out by nextNameTime; guarded by the same companion lock as the
         * function.
         */
        private var lastNameTime = 0L

        @Synchronized
        private fun nextNameTime(): Long {
            // Taking the larger of the clock and last+1 keeps values strictly increasing even
            // within one millisecond or if the clock steps back; e.g. last 1000 and clock 1000
            // gives 1001.
            lastNameTime = maxOf(System.currentTimeMillis(), lastNameTime + 1)
            return lastNameTime
        }
    }

    /**
     * Built on first access from the config's timeouts, concurrency and retry limits, so config
     * must be complete before any transfer starts.
     */
    val ossClient: OSS by lazy {
        val conf = ClientConfiguration().apply {
            connectionTimeout = config.connectionTimeout
            socketTimeout = config.socketTimeout
            maxConcurrentRequest = config.maxConcurrentRequests
            maxErrorRetry = config.maxErrorRetry
        }
        OSSClient(config.context, config.endpoint, config.credentialProvider, conf)
    }

    /**
     * In-flight SDK tasks keyed by the upload object name or the download "bucket/objectName"
     * string; entries are removed in the completion callbacks or by cancelTask.
     */
    internal val pendingTasks = ConcurrentHashMap<String, OSSAsyncTask<*>>()

    override fun buildUrl(path: String): String = "https://${config.host}${path}"

    override suspend fun suspendUploadFile(file: UploadFile, listener: TransferListener?): TransferResult<String> {
        val localPath = AtomicReference<String?>(null)
        // Starts false and is handed to UploadListener with the continuation; the post-upload step
        // below runs only if it reads true.
        val uploadSucceeded = AtomicReference<Boolean?>(false)
        var deleteCompressedFile = false
        val originalPath = (file as? UploadFile.Local)?.path
        // The path is recorded only when the caller asked for removal after upload and the source
        // is a local file.
        if (file.deleteAfterUpload && file is UploadFile.Local) {
            localPath.set(file.path)
        }

        // If processing fails, or the type is neither image nor video, the upload keeps the
        // original path; deleteCompressedFile becomes true only when the processor returned a
        // different path.
        if (file.compress && file is UploadFile.Local) {
            val localFile = file.path
            var newLocalFile = localFile

            if (file.type.isImage()) {
                when (val result = config.mediaProcessor.processImage(localFile)) {
                    is TransferResult.Success -> {
                        deleteCompressedFile = (localFile != result.value)
                        newLocalFile = result.value
                    }
                    is TransferResult.Failure -> {}
                }
            } else if (file.type.isVideo()) {
                when (val result = config.mediaProcessor.processVideo(localFile)) {
                    is TransferResult.Success -> {
                        deleteCompressedFile = (localFile != result.value)
                        newLocalFile = result.value
                    }
                    is TransferResult.Failure -> {}
                }
            }
            file.path = newLocalFile
        }

        val result = try {
            suspendCancellableCoroutine<TransferResult<String>> {
                val objectName = uploadFile(file, UploadListener(listener, uploadSucceeded, it))
                // objectName is the pendingTasks key, so the cancellation handler can find the
                // running put task.
                it.invokeOnCancellation(OssServiceSuspendUploadFileUploadResultClosure1x1(this, objectName))
            }
        } finally {
            // The processed file differs from the original one
            if (deleteCompressedFile) {
                // NonCancellable lets this finish even when the upload coroutine was cancelled. It
                // runs before the path is restored, so the file it receives still points at the
                // processed path.
                withContext(Dispatcher.ioDispatcher() + NonCancellable, OssServiceSuspendUploadFileClosure2(file))
            }
            // Restores the caller's UploadFile to its original path, whatever happened during
            // upload.
            if (file is UploadFile.Local && originalPath != null) {
                file.path = originalPath
            }
        }

        if (uploadSucceeded.get() == true && !localPath.get().isNullOrEmpty()) {
            withContext(Dispatcher.ioDispatcher(), OssServiceSuspendUploadFileClosure3(localPath))
        }
        return result
    }

    /**
     * Suspends until the download callback reports success with the content length or failure with
     * an OSSDownloadError.
     */
    override suspend fun suspendDownloadFile(
        obj: String,
        filePath: String,
        listener: TransferListener?
    ): TransferResult<Long> = suspendCancellableCoroutine {
        downloadFile(obj, filePath, object : TransferListener {
            override fun onProgress(progress: Int) {
                listener?.onProgress(progress)
            }

            override fun onSuccess(url: String, size: Long) {
                // The isActive check keeps a second callback from resuming an already resumed
                // continuation, e.g. when onFailure reports both a client and a service error.
                if (it.isActive) {
                    it.resume(TransferResult.Success(size))
                }
            }

            override fun onError(errCode: String) {
                if (it.isActive) {
                    it.resume(TransferResult.Failure(OSSDownloadError(errCode)))
                }
            }
        })
        it.invokeOnCancellation {
            cancelTask(obj)
        }
    }

    /**
     * Does nothing for an unknown key; otherwise drops the entry and cancels the SDK task.
     */
    internal fun cancelTask(objectName: String) {
        pendingTasks.remove(objectName)?.cancel()
    }

    internal fun downloadFile(
        obj: String,
        filePath: String,
        listener: TransferListener?
    ) {
        // obj is "<bucket>/<objectName>"
        val objList = obj.split("/")
        // A string without a slash, such as "bucket", yields one part and is rejected before any
        // request.
        if (objList.size < 2) {
            listener?.onError("obj_format_error")
            Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, obj format error")
            return
        }

        val bucket = objList[0]
        // Cuts after the first slash so the key may contain further slashes: "photos/img/1.jpg"
        // has bucket "photos" (length 6), and substring(7) is "img/1.jpg".
        val objectName = obj.substring(objList[0].length + 1)
        val getObjReq = GetObjectRequest(bucket, objectName)
        var lastProgress = 0
        // Percent is current*100/total, e.g. 512 of 2048 gives 25; repeated values are dropped so
        // the listener sees each percentage once.
        getObjReq.setProgressListener { _, current, total ->
            val progress = (current * 100 / total).toInt()
            if (lastProgress == progress) return@setProgressListener
            lastProgress = progress
            listener?.onProgress(progress)
        }
        val task = ossClient.asyncGetObject(getObjReq, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                pendingTasks.remove(obj)
                val objectContent = result.objectContent
                // The content is written to filePath before success is reported, so the file is on
                // disk when the listener is told.
                objectContent.writeToFile(filePath)
                listener?.onSuccess(obj, result.contentLength)
            }

            override fun onFailure(request: GetObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                pendingTasks.remove(obj)
                if (clientException != null) {
                    listener?.onError(clientException.message ?: "client_error")
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, " +
                                "bucket:${request.bucketName}, objectName:${request.objectKey}, " +
                                "client error, e:${clientException.message}"
                    )
                }
                if (serviceException != null) {
                    listener?.onError(serviceException.errorCode)
                    Log.e(
                        "tag_oss_download",
                        "downloadFile, failed, obj:$obj, filePath:$filePath, " +
                                "bucket:${request.bucketName}, objectName:${request.objectKey}, " +
                                "service error, errorCode:${serviceException.errorCode}, " +
                                "errorMsg:${serviceException.message}"
                    )
                }
            }
        })
        pendingTasks[obj] = task
    }

    /**
     * Builds "dir/pathId/fileName.suffix", e.g. "image/42/abc.jpg"; a pathId of "0" is replaced by
     * config.defaultPathSegment.
     */
    fun getObjectName(file: UploadFile): String {
        // An empty file name falls back to the current millisecond time, advanced past the last
        // one used so that two uploads never share an object name.
        val fileName = file.fileName.ifEmpty { nextNameTime() }
        val dir = file.type.getDir()
        val pathId = if ("0" == config.pathId) {
            config.defaultPathSegment
        } else {
            config.pathId
        }
        return "$dir/$pathId/${fileName}.${file.type.getSuffix()}"
    }

    internal fun uploadFile(file: UploadFile, listener: TransferListener?): String {
        val objectName = getObjectName(file)
        val putObjRequest = when (file) {
            is UploadFile.Local -> {
                PutObjectRequest(config.bucket, objectName, file.path)
            }
            is UploadFile.Bytes -> {
                PutObjectRequest(config.bucket, objectName, file.bytes)
            }
        }

        // Unlike downloads, every SDK progress callback is forwarded, even when the percentage has
        // not changed.
        putObjRequest.setProgressCallback { _, current, total ->
            listener?.onProgress((current * 100 / total).toInt())
        }

        val task = ossClient.asyncPutObject(putObjRequest, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                pendingTasks.remove(objectName)
                // The short form "bucket/objectName" is the same format downloadFile parses, so
                // that result can be passed back for download.
                val url = if (file.useFullUrl) "https://${config.bucket}.${config.endpoint}/$objectName" else "${config.bucket}/${objectName}"
                listener?.onSuccess(url)
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                pendingTasks.remove(objectName)
                if (clientException != null) {
                    listener?.onError(clientException.message ?: "client_error")
                    Log.e(
                        "tag_oss_upload",
                        "uploadFile, failed, file:$file, bucket:${request.bucketName}, " +
                                "objectName:${request.objectKey}, client error, errorMsg:${clientException.message}"
                    )
                }
                if (serviceException != null) {
                    listener?.onError(serviceException.errorCode)
                    Log.e(
                        "tag_oss_upload",
                        "uploadFile, failed, file:$file, bucket:${request.bucketName}, " +
                                "objectName:${request.objectKey}, service error, " +
                                "errorCode:${serviceException.errorCode}, " +
                                "errorMsg:${serviceException.message}"
                    )
                }
            }
        })

        // The task is stored under the object name that is returned, which lets callers cancel it
        // through cancelTask.
        pendingTasks[objectName] = task
        return objectName
    }
}
