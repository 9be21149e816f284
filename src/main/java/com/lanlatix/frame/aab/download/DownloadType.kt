/*
 * Reasons for scheduling the next queue step. ModuleDownloader delays only INTERVAL_TRY, by twenty
 * minutes.
 */
package com.lanlatix.frame.aab.download

enum class DownloadType {
    INITIATIVE,
    GO_FOREGROUND,
    INTERVAL_TRY,
    LAST_FINISHED,
    NET_CONNECTED
}
