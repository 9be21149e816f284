/*
 * Maps participation status codes to enum constants; fromStatus scans the entries and returns null
 * for an unknown code.
 */
package com.lanlatix.alrivio.module.operation.brironix.data

enum class BriroNixStatus(val status: Int) {
    UnWish(0), // 未参与
    Wished(1), // 已参与
    Completed(2) // 完成
    ;

    companion object {
        fun fromStatus(status: Int): BriroNixStatus? {
            return entries.firstOrNull {
                it.status == status
            }
        }
    }

}
