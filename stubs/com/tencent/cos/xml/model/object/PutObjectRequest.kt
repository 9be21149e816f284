// Stand-in for the Tencent COS SDK's PutObjectRequest: upload a local file or bytes as an object.
package com.tencent.cos.xml.model.`object`

import com.tencent.cos.xml.model.CosXmlRequest

class PutObjectRequest private constructor(
    bucket: String,
    cosPath: String,
    val srcPath: String?,
    val data: ByteArray?
) : CosXmlRequest(bucket, cosPath) {

    constructor(bucket: String, cosPath: String, srcPath: String) : this(bucket, cosPath, srcPath, null)

    constructor(bucket: String, cosPath: String, data: ByteArray) : this(bucket, cosPath, null, data)
}
