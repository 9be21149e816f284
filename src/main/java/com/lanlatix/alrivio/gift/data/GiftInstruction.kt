/*
 * Holds a gift's icon URL and description in two languages, parsed through
 * ExtReflectiveTypeAdapterFactory and passed around as a Parcelable.
 */
package com.lanlatix.alrivio.gift.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GiftInstruction(
    @Must
    @SerializedName("icon")
    val iconUrl: String,
    @Must
    @SerializedName("desc")
    val desc: String,
    @SerializedName("enIcon")
    val enIconUrl: String,
    @SerializedName("enDesc")
    val enDesc: String,
) : Parcelable{
    /**
     * Only the exact string "en" selects enDesc, so "en-US" or "EN" still get desc.
     */
    fun getDescBy(language: String): String {
        return if(language == "en") {
            enDesc
        } else {
            desc
        }
    }

    /**
     * This uses the same rule as getDescBy, so exactly "en" gives enIconUrl and anything else
     * gives iconUrl.
     */
    fun getIconBy(language: String): String {
        return if(language == "en") {
            enIconUrl
        } else {
            iconUrl
        }
    }

}
