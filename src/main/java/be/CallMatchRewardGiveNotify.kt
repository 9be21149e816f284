/*
 * Notice of a reward given after a call match, naming the receiving uid and a currency type with
 * an amount; all four fields are marked @Must.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * roomId is read from the JSON key matchChannel, so the property name and the wire key differ.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallMatchRewardGiveNotify(
    @Must
    @SerializedName("matchChannel")
    var roomId: Long,

    @Must
    @SerializedName("rewardUid")
    var rewardUid: Long,

    @Must
    @SerializedName("currencyType")
    var currencyType: Int,

    @Must
    @SerializedName("currencyValue")
    var currencyValue: Int
) {
    override fun toString(): String {
        return "CallMatchRewardGiveNotify(roomId=$roomId, rewardUid=$rewardUid, currencyType=$currencyType, currencyValue=$currencyValue)"
    }
}
