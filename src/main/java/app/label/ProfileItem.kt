/*
 * Holds one label read from JSON: a Long id under the key lableId, an icon string and a name. The
 * id and name carry @Must, and parsing goes through ExtReflectiveTypeAdapterFactory.
 */
package app.label

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ProfileItem(
    @Must
    @SerializedName("lableId")
    var labelId: Long,

    @SerializedName("lableIconUrl")
    var icon: String,

    @Must
    @SerializedName("labelName")
    var labelName: String
) {
    /**
     * The toString output names the type UserLabel, not ProfileItem.
     */
    override fun toString(): String {
        return "UserLabel(labelId=$labelId, icon=$icon, labelName=$labelName)"
    }
}
