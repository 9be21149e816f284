/*
 * Receives channel messages; the second variant also carries an AppError.
 */
package room.callback

import error.AppError

public interface ChannelMessageSink {
    public fun onMessage(message: String)

    public fun onMessageWithCallback(message: String, error: AppError)

}
