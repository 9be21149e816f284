/*
 * Holds one chat message row for a choice list and lazily parses its text as JSON into one of four
 * message content types with Gson. Each getter parses on its first call and keeps the result in
 * its own private field, so repeated reads do not parse again.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.google.gson.reflect.TypeToken
import app.message.content.ImageContent
import app.message.content.ShareRoomContent
import app.message.content.VideoContent
import app.message.content.WeddingInvitationContent

data class ChatChoiceModel(
    val id: Int,
    val avatar: String,
    val text: CharSequence,
    val messageId: Long,
    var isCheck: Boolean = false,
    var subType: Int = 0
) {
    /**
     * These caches are declared in the class body, not the constructor, so equals, hashCode,
     * toString and copy ignore them, and a copied instance starts with empty caches.
     */
    private var cachedImageContent: ImageContent? = null
    private var cachedShareRoomContent: ShareRoomContent? = null
    private var cachedVideoContent: VideoContent? = null
    private var cachedWeddingInvitationContent: WeddingInvitationContent? = null

    fun getImageContent(): ImageContent? {
        // Only a non-null result is kept, so after a failed parse every later call parses the text
        // again and logs again.
        if (cachedImageContent == null) {
            cachedImageContent = try {
                // The getters do not check subType, and Gson ignores JSON fields the target class
                // lacks, so text meant for another content type can still produce a non-null
                // object.
                getGson().fromJson<ImageContent>(text.toString(), object : TypeToken<ImageContent>() {}.type)
            } catch (e: Exception) {
                // Any exception, such as malformed JSON, is logged and turned into a null return.
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return cachedImageContent
    }

    fun getShareRoomContent(): ShareRoomContent? {
        if (cachedShareRoomContent == null) {
            cachedShareRoomContent = try {
                getGson().fromJson<ShareRoomContent>(text.toString(), object : TypeToken<ShareRoomContent>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return cachedShareRoomContent
    }

    fun getVideoContent(): VideoContent? {
        if (cachedVideoContent == null) {
            cachedVideoContent = try {
                getGson().fromJson<VideoContent>(text.toString(), object : TypeToken<VideoContent>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return cachedVideoContent
    }

    fun getWeddingInvitationContent(): WeddingInvitationContent? {
        if (cachedWeddingInvitationContent == null) {
            cachedWeddingInvitationContent = try {
                getGson().fromJson<WeddingInvitationContent>(
                    text.toString(),
                    object : TypeToken<WeddingInvitationContent>() {}.type
                )
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return cachedWeddingInvitationContent
    }
}
