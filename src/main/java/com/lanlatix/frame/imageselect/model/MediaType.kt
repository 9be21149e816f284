/*
 * Media kinds with integer codes; AddInfo parcels them by name, not code.
 */
package com.lanlatix.frame.imageselect.model

enum class MediaType(val type: Int) {
    ALL(0),
    IMAGE(1),
    VIDEO(2);

    companion object
}
