// Stand-in for the Tencent COS SDK's GetObjectRequest: download an object to a local path.
package com.tencent.cos.xml.model.`object`

import com.tencent.cos.xml.model.CosXmlRequest

class GetObjectRequest(bucket: String, cosPath: String, val savePath: String) : CosXmlRequest(bucket, cosPath)
