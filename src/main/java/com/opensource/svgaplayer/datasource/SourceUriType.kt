package com.opensource.svgaplayer.datasource

// where does the uri get from
enum class SourceUriType {
    // cannot recognize
    SOURCE_TYPE_UNKNOWN,

    // from network
    SOURCE_TYPE_NETWORK,

    // from local file
    SOURCE_TYPE_LOCAL_FILE,

    // from asset
    SOURCE_TYPE_LOCAL_ASSET,

    // from local resource
    SOURCE_TYPE_LOCAL_RESOURCE
}
