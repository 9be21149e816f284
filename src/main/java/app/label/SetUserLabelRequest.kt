/*
 * Carries a map from Long keys to Long lists, serialized under the key labelSet.
 */
package app.label

import com.google.gson.annotations.SerializedName

data class SetUserLabelRequest(
    @SerializedName("labelSet")
    val labels: Map<Long, List<Long>>
) {
    override fun toString(): String {
        return "SetUserLabelReq(labels=$labels)"
    }
}
