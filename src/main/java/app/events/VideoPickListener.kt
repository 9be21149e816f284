/*
 * A single-method callback that receives one VideoItem2 through dispatchEvent.
 */
package app.events

import videodata.VideoItem2

interface VideoPickListener {
    fun dispatchEvent(data: VideoItem2)
}
