/*
 * Resource type whose download flag defaults to true.
 */
package com.lanlatix.frame.download.task

data class DownloadResType(override val download: Boolean = true) : ResType
