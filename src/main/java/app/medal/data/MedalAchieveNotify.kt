/*
 * Gson model of a medal-achieved notification with sequence, user, medal, type and level fields
 * plus url, dynamicUrl and name. Every field is a private var, and the JSON key seqid is read into
 * the property seqId.
 */
package app.medal.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MedalAchieveNotify(

    @SerializedName("seqid")
    private var seqId: Long,
    @SerializedName("uid")
    private var uid: Long,
    @SerializedName("medalId")
    private var medalId: Long,
    @SerializedName("type")
    private var type: Int,
    @SerializedName("level")
    private var level: Int,
    @SerializedName("url")
    private var url: String,
    @SerializedName("dynamicUrl")
    private var dynamicUrl: String,
    @SerializedName("name")
    private var name: String,
) {
    override fun toString(): String {
        return "MedalAchieveNotify(seqId=$seqId, uid=$uid, medalId=$medalId, type=$type, level=$level, url=$url, dynamicUrl=$dynamicUrl, name=$name)"
    }


    /**
     * This is the sole public accessor; the other seven fields are visible outside only through
     * toString, equals and hashCode.
     */
    fun getMedalId(): Long {
        return this.medalId
    }
}
