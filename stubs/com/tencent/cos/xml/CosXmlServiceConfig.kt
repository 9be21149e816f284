// Stand-in for the Tencent COS SDK's CosXmlServiceConfig: the region and scheme of the storage.
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor(val region: String?, val isHttps: Boolean) {

    class Builder {
        private var region: String? = null
        private var https = false

        fun setRegion(region: String?): Builder = apply { this.region = region }

        fun isHttps(https: Boolean): Builder = apply { this.https = https }

        fun builder(): CosXmlServiceConfig = CosXmlServiceConfig(region, https)
    }
}
