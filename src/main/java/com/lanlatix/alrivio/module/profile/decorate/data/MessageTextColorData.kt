/*
 * Gson model holding one colour string under the key "colour". As a data class, its equality
 * follows that string, which DecorItemData.isSameAs relies on.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MessageTextColorData(
    @SerializedName("colour")
    val colour: String,
) {
    override fun toString(): String {
        return "MessageTextColorConfig(colour=$colour)"
    }
}
