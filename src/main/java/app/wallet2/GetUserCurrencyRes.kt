/*
 * Gson model handled by ExtReflectiveTypeAdapterFactory that pairs a uid with a read-only list of
 * UserVirtualCurrencyInfo read from currencyInfo.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetUserCurrencyRes(
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("currencyInfo")
    var currencyInfo:List<UserVirtualCurrencyInfo>
)
