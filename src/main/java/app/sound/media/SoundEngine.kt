/*
 * Playback backend contract where play returns the stream id that the other calls take.
 */
package app.sound.media

interface SoundEngine {
    fun play(filePath: String,loop: Int): Int
    fun setVolume(streamId: Int, priority: Int)

    fun stop(streamID: Int);
    fun pause(streamID: Int);
    fun resume(streamID: Int);

}
