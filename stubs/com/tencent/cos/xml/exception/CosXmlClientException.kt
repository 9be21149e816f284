// Stand-in for the Tencent COS SDK's CosXmlClientException: a transfer that failed on the client side.
package com.tencent.cos.xml.exception

class CosXmlClientException(message: String?) : Exception(message)
