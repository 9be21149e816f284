// Stand-in for the Tencent COS SDK's CosXmlSimpleService. A small working replacement: the bucket storage is a
// folder of this app (files/cos/<bucket>/<key>), and every transfer first asks the credential provider for
// credentials, as the SDK does before signing a request.
package com.tencent.cos.xml

import android.content.Context
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import java.io.File

class CosXmlSimpleService(
    context: Context,
    val config: CosXmlServiceConfig,
    val credentialProvider: BasicLifecycleCredentialProvider
) {
    internal val storageDir = File(context.filesDir, "cos")

    internal fun objectFile(bucket: String, key: String) = File(File(storageDir, bucket), key)

    internal fun accessUrl(bucket: String, key: String): String {
        val scheme = if (config.isHttps) "https" else "http"
        return "$scheme://$bucket.cos.${config.region}.myqcloud.com/$key"
    }
}
