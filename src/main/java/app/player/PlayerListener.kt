/*
 * Playback callbacks, where onComplete and onPlayStart default to doing nothing.
 */
package app.player

interface PlayerListener {

    fun onError(errorCode: Int)

    fun onPrepared()

    fun onComplete() {
    }

    fun onPlayStart() {
    }

}
