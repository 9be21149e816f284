/*
 * Gson model holding the medal id list under the medalIds key; the field is a private val with no
 * accessor, so it is fixed at construction.
 */
package app.medal.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UpdateMyEquippedPosition(

    @SerializedName("medalIds")
    private val medalIds: List<Long>

) {
    override fun toString(): String {
        return "UpdateMyEquippedPosition(medalIds=$medalIds)"
    }
}
