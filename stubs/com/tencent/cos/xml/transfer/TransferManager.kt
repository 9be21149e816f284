// Stand-in for the Tencent COS SDK's TransferManager: starts uploads and downloads on the service's storage
// (see CosXmlSimpleService). A missing object fails with the service error code NoSuchKey.
package com.tencent.cos.xml.transfer

import android.content.Context
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import java.io.File

/**
 * Each transfer is a file copy that reports progress once, at its end, with complete equal to
 * target, where the SDK reports steps as bytes move.
 */
class TransferManager(private val service: CosXmlSimpleService, config: TransferConfig) {

    fun download(context: Context, request: GetObjectRequest): COSXMLTask = COSXMLTask(request) { progress ->
        service.credentialProvider.getCredentials()
        val source = service.objectFile(request.bucket, request.cosPath)
        if (!source.isFile) throw CosXmlServiceException("NoSuchKey", "The specified key does not exist.")
        val target = File(request.savePath)
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
        progress(target.length(), target.length())
        CosXmlResult(service.accessUrl(request.bucket, request.cosPath))
    }

    /**
     * uploadId, which the SDK uses to resume a multipart upload, is ignored.
     */
    fun upload(request: PutObjectRequest, uploadId: String?): COSXMLTask = COSXMLTask(request) { progress ->
        service.credentialProvider.getCredentials()
        val target = service.objectFile(request.bucket, request.cosPath)
        target.parentFile?.mkdirs()
        val data = request.data
        if (data != null) target.writeBytes(data) else File(request.srcPath!!).copyTo(target, overwrite = true)
        progress(target.length(), target.length())
        CosXmlResult(service.accessUrl(request.bucket, request.cosPath))
    }
}
