// Stand-in for the Tencent COS SDK's CosXmlRequest: one request on an object of a bucket.
package com.tencent.cos.xml.model

abstract class CosXmlRequest(val bucket: String, val cosPath: String)
