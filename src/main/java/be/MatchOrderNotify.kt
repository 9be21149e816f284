/*
 * Notice about a match order, wrapping a MatchOrderInfo with a time-to-live, a notify type and a
 * take-order user type, all marked @Must.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchOrderNotify(
    @Must
    @SerializedName("matchOrderInfo")
    var matchOrderInfo: MatchOrderInfo,

    @Must
    @SerializedName("orderTTL")
    var orderTtl: Int,

    @Must
    @SerializedName("orderNotifyType")
    var orderNotifyType: Int,

    @Must
    @SerializedName("takeOrderUserType")
    var takeOrderUserType: Int
) {
    /**
     * The nested order prints through MatchOrderInfo.toString, and orderNotifyType is labelled
     * opType.
     */
    override fun toString(): String {
        return "MatchOrderNotify(orderInfo=$matchOrderInfo, ttlS=$orderTtl, opType=$orderNotifyType, userType=$takeOrderUserType)"
    }
}
