/*
 * Models a chat message mapped by Gson, with the body kept as a raw JSON string. Companion
 * factories build local messages with placeholder ids and the current time. parsedBody turns that
 * string into a MessageBody through MessageTypeToken on first read and caches the result.
 */
package app.message2

import android.util.Log
import app.message.content.MessageBody
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.profile.ProfileManager
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 消息实体
 * @property messageId 消息id
 * @property messageBody 消息体 见 MessageBody
 * @property messageTime 发送时间
 */
open class MessageContent constructor(
    @SerializedName("messageId")
   val messageId: Long,
    @SerializedName("official1V1MessageId")
    val official1V1MessageId: Long,
    @SerializedName("messageBody")
    private var messageBody: String,
    @Must
    @SerializedName("messageTime")
    val messageTime: Long,
    @Must
    @SerializedName("sender")
    val sender: Long
){
    companion object{


        /**
         * Both ids are -1001, the sender is the current user's uid from ProfileManager, and
         * sendStatus is 0.
         */
        fun createLocal(body: String): MessageContent{
            return MessageContent(-1001L, -1001L,body, System.currentTimeMillis(), ProfileManager.getMyUid()).apply {
                this.sendStatus = 0
            }
        }

        /**
         * Serializes a TEXT MessageBody around the content. The sender 998 is the id that
         * isSystemSenderId treats as the system sender.
         */
        fun createTextMessage(content:String): MessageContent{
            return MessageContent(
                -1001L,
                    -1001L,
                toJson(MessageBody(type = MessageType.TEXT.type, content = content)) ?: "",
                System.currentTimeMillis(),
                998L
            ).apply {
                this.sendStatus = 0
            }
        }

        /**
         * Uses -1 for both ids, takes the sender from the caller and sets sendStatus to 2.
         */
        fun createFromSender(body: String,sender:Long): MessageContent{
            return MessageContent(-1L, -1L,body, System.currentTimeMillis(), sender).apply {
                this.sendStatus = 2
            }
        }
    }

    // Parsed lazily from messageBody on first access
    var parsedBody: MessageBody? = null
        get() {
            // A failed parse logs the error and leaves the field null, so each later read tries
            // the parse again.
            if(field == null){
                field = try {
                     gson.fromJson(messageBody, MessageTypeToken().type)
                } catch (e:Exception){
                    Log.e("tag_gson","froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
        private set
    var sendStatus: Int = 0


    /**
     * Null gives false. Only the two ids and sendStatus are compared, so the same message with a
     * new sendStatus counts as different, while a changed body, time or sender does not.
     */
    fun isSameMessage(m: MessageContent?): Boolean{
        return (m != null
                && this.messageId == m.messageId
                && this.official1V1MessageId == m.official1V1MessageId
                && this.sendStatus == m.sendStatus
                )
    }

    fun getMessageBody(): String = messageBody

    override fun toString(): String {
        return "MessageContent(messageId=$messageId, official1V1MessageId=$official1V1MessageId, messageBody='$messageBody', messageTime=$messageTime, sender=$sender, sendStatus=$sendStatus)"
    }
}
