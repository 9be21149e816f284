/*
 * An enum type for page load errors, whose entries carry an integer error value.
 */
package com.lanlatix.frame.webview.constant

enum class PageLoadError(val error: Int)
