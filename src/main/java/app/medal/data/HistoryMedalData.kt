/*
 * Gson model for one medal history record, whose conversion goes through the factory named in
 * @JsonAdapter.
 */
package app.medal.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class HistoryMedalData(

    @SerializedName("id")
    private var id: Long,

    @SerializedName("content")
    private var content: String,

    @SerializedName("createTime")
    private var createTime: Long

) {
    override fun toString(): String {
        return "HistoryMedalData(id=$id, content=$content, createTime=$createTime)"
    }


    /**
     * Kotlin generates no public getter for the private content field, so this method is the only
     * public way to read it.
     */
    fun getContent(): String {
        return this.content
    }
}
