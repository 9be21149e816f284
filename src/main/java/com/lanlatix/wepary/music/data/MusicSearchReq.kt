/*
 * Search request: the keywords as a list plus a title.
 */
package com.lanlatix.wepary.music.data

class MusicSearchReq(val keywords: List<String>, val title: String)
