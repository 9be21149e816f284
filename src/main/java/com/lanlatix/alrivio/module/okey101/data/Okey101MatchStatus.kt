/*
 * Match status codes 0 to 3: start, success, failed and cancel.
 */
package com.lanlatix.alrivio.module.okey101.data

enum class Okey101MatchStatus(val status: Int) {
    START(0),
    SUCCESS(1),
    FAILED(2),
    CANCEL(3);

    companion object
}
