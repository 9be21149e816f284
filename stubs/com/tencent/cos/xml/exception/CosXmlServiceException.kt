// Stand-in for the Tencent COS SDK's CosXmlServiceException: a transfer the storage refused, with its error code.
package com.tencent.cos.xml.exception

class CosXmlServiceException(val errorCode: String?, message: String?) : Exception(message)
