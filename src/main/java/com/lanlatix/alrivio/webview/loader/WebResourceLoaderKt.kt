/*
 * Global entry points: replace the shared config, and get one lazily created loader.
 */
package com.lanlatix.alrivio.webview.loader

fun setLoaderConfig(config: LoaderConfig) {
    WebResourceLoader.config = config
}

val webResourceLoader: ResourceLoader by lazy { WebResourceLoader() }
