/*
 * Callbacks a player reports through: playback changes, lifecycle steps and full-screen toggling.
 */
package control

interface PlayerControlListener {

    fun onPlayingChanged(playing: Boolean)

    fun onStart()

    fun onStop()

    fun onRelease()

    fun onFullScreenChanged(fullScreen: Boolean)
}
