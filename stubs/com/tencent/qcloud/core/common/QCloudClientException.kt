// Stand-in for Tencent Cloud's qcloud-core QCloudClientException: a failure on the client side, e.g. no
// credentials.
package com.tencent.qcloud.core.common

open class QCloudClientException(message: String?) : Exception(message)
