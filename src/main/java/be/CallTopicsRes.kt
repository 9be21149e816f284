/*
 * Response with two label lists, commonLabels and peerLabels, plus recommended topic strings.
 * ProfileItem is an import alias for label.GoodInfo, so both lists hold that type.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import label.GoodInfo as ProfileItem

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallTopicsRes(
    @SerializedName("commonLabels")
    var commonLabels: List<ProfileItem>,

    @SerializedName("peerLabels")
    var peerLabels: List<ProfileItem>,

    @SerializedName("recommendTopics")
    var topics: List<String>
) {
    override fun toString(): String {
        return "CallTopicsRes(commonLabels=$commonLabels, peerLabels=$peerLabels, topics=$topics)"
    }
}
