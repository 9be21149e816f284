/*
 * Wraps the list of UserLabelClass categories read from the JSON key labels, parsed through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.label

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserLabelsRes(
    @SerializedName("labels")
    var labelClasses: List<UserLabelClass>
) {
    override fun toString(): String {
        return "UserLabelsRes(labelClasses=$labelClasses)"
    }
}
