/*
 * Holds an emotion-send event decoded from JSON, keyed by room, sender uid and emotion id, plus a
 * random value, a sequence id and optional scene, price and user info. Setters are private, so
 * other code can only read it. equals, hashCode and toString all cover the same eight fields,
 * which keeps equality and hashing consistent.
 */
package app.emotion

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ServerSendEmotionNotify {
    @Must
    @SerializedName("roomId")
    var roomId: Long = 0L
        private set

    @Must
    @SerializedName("fromUid")
    var fromUid: Long = 0L
        private set

    @Must
    @SerializedName("emotionId")
    var emotionId: Int = 0
        private set

    @SerializedName("randomValue")
    var randomValue: Int = 0
        private set

    /**
     * seqId and userInfo have no public getter, and within this class only equals, hashCode and
     * toString read them.
     */
    @Must
    @SerializedName("seqid")
    private var seqId: Long = 0L

    @GsonNullable
    @SerializedName("useScene")
    var useScene: Int = 0
        private set

    @GsonNullable
    @SerializedName("price")
    var price: Int? = null
        private set

    @GsonNullable
    @SerializedName("userInfo")
    private var userInfo: UserInfo? = null

    /**
     * The log text labels randomValue as resultIndex and useScene as scene.
     */
    override fun toString(): String {
        return "ServerSendEmotionNotify(roomId=$roomId, fromUid=$fromUid, emotionId=$emotionId, resultIndex=$randomValue, seqId=$seqId, scene=$useScene, price=$price, userInfo=$userInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerSendEmotionNotify) return false

        if (roomId != other.roomId) return false
        if (fromUid != other.fromUid) return false
        if (emotionId != other.emotionId) return false
        if (randomValue != other.randomValue) return false
        if (seqId != other.seqId) return false
        if (useScene != other.useScene) return false
        if (price != other.price) return false
        if (userInfo != other.userInfo) return false

        return true
    }

    /**
     * Long fields fold in through hashCode, Int fields add directly, and a null price or userInfo
     * adds 0. When every field is zero or null, each step computes 31*0+0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + fromUid.hashCode()
        result = 31 * result + emotionId
        result = 31 * result + randomValue
        result = 31 * result + seqId.hashCode()
        result = 31 * result + useScene
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        return result
    }
}
