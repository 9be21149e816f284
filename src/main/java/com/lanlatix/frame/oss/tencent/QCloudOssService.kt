/*
 * Runs object downloads and uploads through the Tencent COS transfer manager and reports their
 * progress and outcome to a TransferCallback. The suspend variants wrap these callback-based calls
 * in cancellable coroutines. Each started task is kept in `tasks` under its key until its result
 * listener removes it, so a cancelled coroutine can cancel the task by that key. Uploads of local
 * files may first be compressed. After a compressed upload, an IO step runs and the original path
 * is restored, and the source file can be deleted after the upload completes.
 */
package com.lanlatix.frame.oss.tencent

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.AbstractOssService
import com.lanlatix.frame.oss.IOssService
import com.lanlatix.frame.oss.data.UploadFile
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.UUID
import app.settings.Result2
import config.OssConfig
import callback.TransferCallback

class QCloudOssService(internal val config: OssConfig) : AbstractOssService(config), IOssService {

    override fun getConfig(): OssConfig = config

    /**
     * Built on first use with the region taken from config.pathPrefix, HTTPS enabled, and a
     * CosCredentialProvider that is given this service.
     */
    val cosXmlService by lazy {
        CosXmlSimpleService(config.context, CosXmlServiceConfig.Builder().setRegion(config.pathPrefix).isHttps(true).builder(), CosCredentialProvider(this))
    }

    // 记录任务，以支持取消
    internal val tasks = ConcurrentHashMap<String, COSXMLTask>()

    override fun getServiceName(): String {
        return config.bucketName
    }

    /**
     * downloadFile may report a format error synchronously and resume the continuation before
     * invokeOnCancellation is registered. This is harmless because a resumed continuation is no
     * longer cancelled.
     */
    override suspend fun suspendDownloadFile(obj: String, filePath: String, callback: TransferCallback?): Result2<Long> {
        return suspendCancellableCoroutine { cont ->
            downloadFile(obj, filePath, DownloadCallback(callback, cont))
            cont.invokeOnCancellation {
                cancelAndRemoveTask(obj)
            }
        }
    }

    internal fun cancelAndRemoveTask(key: String) {
        // Removing before cancelling means a task is cancelled at most once through the map. An
        // unknown key does nothing.
        tasks.remove(key)?.cancel()
    }

    internal fun downloadFile(obj: String, filePath: String, callback: TransferCallback?) {
        // obj must look like "bucket/object". For example, "b1/img/a.jpg" gives bucket "b1" and
        // object "img/a.jpg". A string without "/" fails here.
        val split = obj.split("/")
        if (split.size < 2) {
            callback?.onFailure("obj_format_error")
            Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, obj format error")
            return
        }
        val bucketName = split[0]
        // Taking the substring after the first "/" keeps any deeper slashes inside the object
        // name.
        val objectName = obj.substring(bucketName.length + 1)
        val request = GetObjectRequest(bucketName, objectName, filePath)
        // Holds the last reported percent for this download only. It starts at 0, so a 0% report
        // is never forwarded.
        val lastProgress = Ref.IntRef()
        val cosXmlTransferConfig = TransferConfig.Builder().build()
        // A fresh TransferManager with default TransferConfig is created for every transfer.
        val transferManager = TransferManager(cosXmlService, cosXmlTransferConfig)
        val cosxmlTask = transferManager.download(config.context, request)
        cosxmlTask.setCosXmlProgressListener { progress, max ->
            reportDownloadProgress(lastProgress, callback, progress, max)
        }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            // The task is removed first. The failure reported is the client message if there is
            // one, otherwise the service errorCode, otherwise "unknown".
            override fun onFail(cosXmlRequest: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                tasks.remove(obj)
                if (clientException != null) {
                    callback?.onFailure(clientException.message ?: "client_error")
                    Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${cosXmlRequest.bucket}, " +
                            "objectName:${obj}, client error, e:${clientException.message}")
                } else {
                    if (serviceException != null) {
                        callback?.onFailure(serviceException.errorCode ?: "unknown")
                        Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${cosXmlRequest.bucket}, " +
                                "objectName:${obj}, service error, errorCode:${serviceException.errorCode}, " +
                                "errorMsg:${serviceException.message}")
                    } else {
                        callback?.onFailure("unknown")
                        Log.e("tag_oss_download", "downloadFile, failed, obj:$obj, filePath:$filePath, bucket:${cosXmlRequest.bucket}, " +
                                "objectName:${obj}, unknown error")
                    }
                }
            }

            override fun onSuccess(cosXmlRequest: CosXmlRequest, cosXmlResult: CosXmlResult) {
                tasks.remove(obj)
                // Success is reported with obj as the only argument.
                callback?.onSuccess(obj)
            }
        })
        // The task is registered only after both listeners are set.
        tasks[obj] = cosxmlTask
    }

    internal fun uploadFile(file: UploadFile, callback: TransferCallback?) : String {
        val objectKey = buildObjectKey(file)
        val cosXmlTransferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, cosXmlTransferConfig)
        val request = when (file) {
            is UploadFile.LocalFile -> PutObjectRequest(config.bucketName, objectKey, file.path)
            is UploadFile.ByteFile -> PutObjectRequest(config.bucketName, objectKey, file.bytes)
        }
        // cancelUploadObj is called with the new key before the new task is created and stored
        // under it.
        cancelUploadObj(objectKey)
        val cosxmlTask = transferManager.upload(request, null)
        cosxmlTask.setCosXmlProgressListener { progress, max ->
            reportUploadProgress(callback, progress, max)
        }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            // Each branch passes the same text to notifyUploadObjEnd and to callback.onFailure:
            // the client message, the service errorCode, or "unknown".
            override fun onFail(cosXmlRequest: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                tasks.remove(objectKey)
                if (clientException != null) {
                    val errMsg = clientException.message ?: "client_error"
                    notifyUploadObjEnd(objectKey, errMsg)
                    callback?.onFailure(errMsg)
                    Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${cosXmlRequest.bucket}, " +
                            "objectName:$objectKey, client error, errorMsg:${clientException.message}")
                } else {
                    if (serviceException != null) {
                        val errMsg = serviceException.errorCode ?: "unknown"
                        notifyUploadObjEnd(objectKey, errMsg)
                        callback?.onFailure(errMsg)
                        Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${cosXmlRequest.bucket}, " +
                                "objectName:$objectKey, service error, errorCode:${serviceException.errorCode}, " +
                                "errorMsg:${serviceException.message}")
                    } else {
                        notifyUploadObjEnd(objectKey, "unknown")
                        callback?.onFailure("unknown")
                        Log.e("tag_oss_upload", "uploadFile, failed, file:$file, bucket:${cosXmlRequest.bucket}, " +
                                "objectName:$objectKey, unknown error")
                    }
                }
            }

            override fun onSuccess(cosXmlRequest: CosXmlRequest, cosXmlResult: CosXmlResult) {
                tasks.remove(objectKey)
                notifyUploadObjEnd(objectKey)
                // A null accessUrl is reported as an empty string.
                callback?.onSuccess(cosXmlResult.accessUrl.orEmpty())
            }
        })
        tasks[objectKey] = cosxmlTask
        return objectKey
    }

    private fun reportDownloadProgress(lastProgress: Ref.IntRef, callback: TransferCallback?, progress: Long, max: Long) {
        // Converts bytes to a whole percent. For example, 512 of 2048 gives 25, and a following
        // callback that also yields 25 is skipped.
        val realProgress = (progress * 100 / max).toInt()
        if (lastProgress.element == realProgress) return
        lastProgress.element = realProgress
        callback?.onProgress(realProgress)
    }

    private fun reportUploadProgress(callback: TransferCallback?, progress: Long, max: Long) {
        // Unlike downloads, every SDK progress event is forwarded even when the percent has not
        // changed.
        callback?.onProgress((progress * 100 / max).toInt())
    }

    override fun getObjectUrl(path: String) : String {
        return "https://${config.bucketHost}$path"
    }

    override suspend fun suspendUploadFile(file: UploadFile, callback: TransferCallback?): Result2<String> {
        // Starts false and is handed to UploadContinuationCallback. Deletion below happens only if
        // it holds true once the upload returns.
        val shouldDeleteAfterUploaded = AtomicReference<Boolean?>(false)
        val needDeletePath = AtomicReference<String?>()
        // Only local files can be deleted. Byte uploads never set a path to delete.
        if (file.isDeleteAfterUploaded && file is UploadFile.LocalFile) {
            needDeletePath.set(file.path)
        }
        var needUpdatePath = false
        val originalPath = (file as? UploadFile.LocalFile)?.path
        // Only local image or video files are compressed. A failed compression or any other file
        // type keeps the original path.
        if (file.isCompress && file is UploadFile.LocalFile) {
            val realSignedUrl = when {
                file.fileType.isImage -> config.compressor.compressImage(file.path)
                file.fileType.isVideo -> config.compressor.compressVideo(file.path)
                else -> null
            }
            var realPath = file.path
            if (realSignedUrl is Result2.Success) {
                // True only when compression succeeded and produced a different path, which is
                // what triggers the restore in finally.
                needUpdatePath = realPath != realSignedUrl.data
                realPath = realSignedUrl.data
            }
            // The caller's UploadFile now points at the compressed path until finally restores it.
            file.path = realPath
        }
        // 等待上传成功
        val result = try {
            suspendCancellableCoroutine<Result2<String>> { cont ->
                val key = uploadFile(file, UploadContinuationCallback(callback, shouldDeleteAfterUploaded, cont))
                cont.invokeOnCancellation(QCloudOssServiceSuspendUploadFileUploadResultClosure1x1(this@QCloudOssService, key))
            }
        } finally {
            // The follow-up IO step runs only when the fetched path differs from the original, also
            // when the upload is cancelled.
            if (needUpdatePath) {
                // NonCancellable lets this withContext run even after cancellation, where it would
                // otherwise throw at once. The closure sees file while its path still points at
                // the compressed file.
                withContext(NonCancellable + Dispatcher.IO, QCloudOssServiceSuspendUploadFileClosure2(file))
                if (file is UploadFile.LocalFile && originalPath != null) file.path = originalPath
            }
        }
        // If the upload was cancelled, the exception propagates out of finally before this point,
        // so no deletion happens.
        if (shouldDeleteAfterUploaded.get() == true) {
            val realDeletePath = needDeletePath.get()
            if (!realDeletePath.isNullOrEmpty()) {
                withContext(Dispatcher.IO, QCloudOssServiceSuspendUploadFileClosure3(needDeletePath))
            }
        }
        return result
    }

    private fun buildObjectKey(file: UploadFile): String {
        // With no file name, the current time in milliseconds plus a random UUID is used, so keys
        // stay distinct between calls.
        val fileName = file.fileName.ifEmpty {
            "${System.currentTimeMillis()}-${UUID.randomUUID()}"
        }
        val dirName = file.fileType.dir
        // A profileUid of "0" falls back to userId. For example, dir "img", user "42", name "a"
        // and suffix "jpg" give "img/42/a.jpg".
        val userKey = if ("0" == config.profileUid) config.userId else config.profileUid
        return "$dirName/$userKey/$fileName.${file.fileType.suffix}"
    }

    companion object Factory {
        /**
         * Each call builds a new instance. Nothing is cached, so the lock only serialises
         * construction.
         */
        @Synchronized
        fun create(config: OssConfig) : IOssService {
            return QCloudOssService(config)
        }
    }
}
