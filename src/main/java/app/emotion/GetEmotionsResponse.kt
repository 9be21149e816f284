/*
 * Holds the emotion list read from JSON under the key updateConfigDetais, with equality and
 * hashing based on that list alone.
 */
package app.emotion

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
public class GetEmotionsResponse {
    /**
     * Because emotionList is lateinit, toString, equals or hashCode throw
     * UninitializedPropertyAccessException if they read it before it is set.
     */
    @Must
    @SerializedName("updateConfigDetais")
    public lateinit var emotionList: List<EmotionInfo>
        private set

    override fun toString(): String {
        return "GetEmotionsRes(emotionList=$emotionList)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GetEmotionsResponse) return false

        if (emotionList != o.emotionList) return false

        return true
    }

    override fun hashCode(): Int {
        return emotionList.hashCode()
    }
}
