package com.lanlatix.frame.imageselect.processor

/**
 * An image after its processors ran: the final file, its size and every intermediate output;
 * [com.lanlatix.alrivio.imageselect.processor.ImageProcessResult] under the name the image
 * pipeline of the frame uses.
 */
typealias ProcessedImage = com.lanlatix.alrivio.imageselect.processor.ImageProcessResult
