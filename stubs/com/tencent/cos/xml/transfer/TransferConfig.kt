// Stand-in for the Tencent COS SDK's TransferConfig: slicing settings of the transfer manager (none matter here).
package com.tencent.cos.xml.transfer

class TransferConfig private constructor() {
    class Builder {
        fun build() = TransferConfig()
    }
}
