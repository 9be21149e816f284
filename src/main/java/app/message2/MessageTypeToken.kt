/*
 * Captures the MessageBody type so Gson can parse message bodies into it.
 */
package app.message2

import app.message.content.MessageBody
import com.google.gson.reflect.TypeToken

class MessageTypeToken : TypeToken<MessageBody>()
