/*
 * Reports player state and registers listeners that are told of volume and mute changes.
 */
package player

interface PlayerControl {
    fun setListener(l: PlayerListener)
    fun removeListener(l: PlayerListener)
    fun isPlaying(): Boolean
    fun getVolume(): Int

    interface PlayerListener {
        fun onVolumeChanged(value: Int)
        fun onMuteChanged(value: Boolean)
    }
}
