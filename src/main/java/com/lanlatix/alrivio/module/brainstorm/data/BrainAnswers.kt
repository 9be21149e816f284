/*
 * One answer option with its index and a map of string content, read from JSON by Gson and
 * parcelled by hand. In the parcel, the map is the entry count followed by alternating key and
 * value strings. createFromParcel rebuilds it in that same layout.
 */
package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrainAnswers(
    @SerializedName("index") val index: Int,
    @SerializedName("content") val content: Map<String, String>,
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrainAnswers> = object : Parcelable.Creator<BrainAnswers> {
            override fun createFromParcel(parcel: Parcel): BrainAnswers {
                val index = parcel.readInt()
                val contentSize = parcel.readInt()
                val content = mutableMapOf<String, String>()
                for (i in 0 until contentSize) {
                    // content[k] = v evaluates k before v, so the key is read first, which matches
                    // the write order. A count of 0 gives an empty map.
                    content[parcel.readString()!!] = parcel.readString()!!
                }
                return BrainAnswers(index, content)
            }
            
            override fun newArray(size: Int): Array<BrainAnswers?> {
                return arrayOfNulls(size)
            }

        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        // The count goes first so the reader knows how many pairs to read. For example, two
        // entries write 2, k1, v1, k2, v2.
        parcel.writeInt(content.count())
        content.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }
}
