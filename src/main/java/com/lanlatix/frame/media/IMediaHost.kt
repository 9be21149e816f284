package com.lanlatix.frame.media

/**
 * Implemented by anything that may own a media session; mediaSession is null when it owns none.
 */
interface IMediaHost {
    val mediaSession: MediaFeature?
}
