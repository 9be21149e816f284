/*
 * Holds one currency balance read from JSON: a type byte, an integer value and a version number.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Binds the three keys through the annotated adapter factory.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserVirtualCurrencyInfo(
    @SerializedName("currencyType") var currencyType: Byte,
    @SerializedName("currencyValue") var currencyValue: Int,
    @SerializedName("valueVersion") var valueVersion: Long
)
