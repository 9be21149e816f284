/*
 * Contract for resource types, exposing whether the resource should be downloaded.
 */
package com.lanlatix.frame.download.task

interface ResType {
    val download: Boolean
}
