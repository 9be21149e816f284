/*
 * Each read yields a new lambda that logs an unregistered-launcher debug message.
 */
package com.lanlatix.alrivio.imageselect.util

import app.log2.Logger2

internal val PickImagesAndVideosNotRegistered get() = {
    Logger2.d("PickVisualMediaUtil", "pickMediaLauncher not register")
}
