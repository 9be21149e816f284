/*
 * Gson model wrapping one medalId, converted through the @JsonAdapter factory; getMedalId exposes
 * the private field because Kotlin generates no public getter for it.
 */
package app.medal.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class HistoryMedalId(

    @SerializedName("medalId")
    private var medalId: Long

) {
    override fun toString(): String {
        return "HistoryMedalId(medalId=$medalId)"
    }

    fun getMedalId(): Long {
        return this.medalId
    }
}
