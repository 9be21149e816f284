package com.lanlatix.frame.imageselect.processor

/**
 * One step of the image pipeline; [com.lanlatix.alrivio.imageselect.processor.ImageProcessor]
 * under the name the frame's image pipeline uses.
 */
typealias ImageProcessor = com.lanlatix.alrivio.imageselect.processor.ImageProcessor
