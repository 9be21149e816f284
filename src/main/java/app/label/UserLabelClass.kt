/*
 * Holds one label category read from JSON: its Long id, icon URL and name, the ProfileItem entries
 * it offers, and a Long list read from labelSelected. Parsing goes through
 * ExtReflectiveTypeAdapterFactory, and only the three category fields carry @Must.
 */
package app.label

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserLabelClass(
    @Must
    @SerializedName("labelTypeId")
    var classId: Long,

    @Must
    @SerializedName("labelIconUrl")
    var classIcon: String,

    @Must
    @SerializedName("labelTypeName")
    var className: String,

    @SerializedName("labelConfigs")
    var labels: List<ProfileItem>,

    @SerializedName("labelSelected")
    var selectLabels: List<Long>

) {
    /**
     * The output lists every field, including the full nested labels list.
     */
    override fun toString(): String {
        return "UserLabelClass(classId=$classId, classIcon=$classIcon, className=$className, labels=$labels, selectLabels=$selectLabels)"
    }
}
