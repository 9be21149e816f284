/*
 * Request body carrying the id of the music to delete.
 */
package com.lanlatix.wepary.music.data

class MusicDeleteReq(val musicId: Long)
