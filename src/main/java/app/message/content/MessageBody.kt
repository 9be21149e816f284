/*
 * Holds one message's serialized fields and derives a preview text and typed payloads from them.
 * The content string does double duty. For types 0 and 2 it is shown as plain text. The image,
 * video, wedding-invitation and share-room getters each parse that same string as JSON into their
 * own type and keep the result. getDisplayText picks a localized label by type, and for type 5
 * also by subtype.
 */
package app.message.content

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a body can be built with any subset of fields,
 * as ofType does.
 */
data class MessageBody(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("urlDesc")
    var urlDesc: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @GsonNullable
    @SerializedName("subtype")
    var subtype: Int? = null
) {

    // Parsed lazily from the JSON in content and cached
    var imageContent: ImageContent? = null
        get() {
            // A parse that yields null leaves field null, so the next read tries again; a non-null
            // result is kept even if content changes later.
            if (field == null) {
                field = content.froJsonErrorNull<ImageContent>()
            }
            return field
        }

    /**
     * Parses the same content string as imageContent; nothing here checks type, so the caller
     * decides which getter fits the message.
     */
    var videoContent: VideoContent? = null
        get() {
            if (field == null) {
                field = content.froJsonErrorNull<VideoContent>()
            }
            return field
        }

    var weddingInvitationContent: WeddingInvitationContent? = null
        get() {
            if (field == null) {
                field = content.froJsonErrorNull<WeddingInvitationContent>()
            }
            return field
        }

    var shareRoomContent: ShareRoomContent? = null
        get() {
            if (field == null) {
                field = content.froJsonErrorNull<ShareRoomContent>()
            }
            return field
        }

    /**
     * 消息文字字段
     */
    fun getDisplayText(): CharSequence {
        // A null type matches no branch and falls through to the unknown label; types 0 and 2
        // return content as is, with null becoming an empty string.
        return when (type) {
            0 -> {
                content.orEmpty()
            }
            1 -> {
                // 关注类型消息
                StringUtils.fromHtml(ResourceUtil.getString(R.string.message_follow))
            }
            2 -> {
                content.orEmpty()
            }
            3 -> {
                ResourceUtil.getString(R.string.message_image)
            }
            4 -> {
                ResourceUtil.getString(R.string.message_video)
            }
            5 -> {
                // Type 5 is split by subtype; a subtype that fromType maps to none of the four
                // listed values ends at the unknown label.
                when (CPMessageSubType.fromType(subtype)) {
                    CPMessageSubType.MARRIAGE_PROPOSAL -> {
                        ResourceUtil.getString(R.string.message_marriage_proposal)
                    }
                    CPMessageSubType.WEDDING_INVITATION -> {
                        ResourceUtil.getString(R.string.message_wedding_invitation)
                    }
                    CPMessageSubType.CP_PARTY_PROPOSAL -> {
                        ResourceUtil.getString(R.string.message_cp_party_proposal)
                    }
                    CPMessageSubType.CP_PARTY_INVITATION -> {
                        ResourceUtil.getString(R.string.message_cp_party_invitation)
                    }
                    else -> {
                        ResourceUtil.getString(R.string.message_unknown)
                    }
                }
            }
            6 -> {
                ResourceUtil.getString(R.string.message_share_room_info)
            }
            else -> {
                ResourceUtil.getString(R.string.message_unknown)
            }
        }
    }

    companion object {
        /**
         * Only type is set and content stays null, so getDisplayText gives an empty string for
         * types 0 and 2 and a fixed label for the others.
         */
        fun ofType(type: Int): MessageBody {
            return MessageBody(type = type)
        }
    }
}
