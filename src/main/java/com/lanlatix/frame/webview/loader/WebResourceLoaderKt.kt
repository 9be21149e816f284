/*
 * Holds one lazily created WebResourceLoader, and setConfig replaces its shared configuration.
 */
package com.lanlatix.frame.webview.loader

val webResourceLoader: WebResourceLoaderApi by lazy {
    WebResourceLoader()
}

@Suppress("Unused")
fun setConfig(config: WebResourceConfig) {
    WebResourceLoader.config = config
}
