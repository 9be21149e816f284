/*
 * The three stages DownloadTask derives from a module's installed and supported flags.
 */
package com.lanlatix.frame.aab.download

enum class DownloadState {
    IDLE, DOWNLOADING, FINISHED
}
