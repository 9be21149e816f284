/*
 * Gift goods record that Gson reads from JSON through the extended reflective adapter, and that
 * Android components can pass as a Parcelable. extraConfig and ringDesc may be missing from the
 * JSON. ringDesc holds a JSON string, and the parseRingDesc getter turns it into a RingDesc.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcelable
import android.util.Log
import app.store.RingDesc
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The parsed RingDesc is marked IgnoredOnParcel and is not written to the Parcel, so a copy
 * restored from one parses ringDesc again on first access.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GiftGoodsInfo(
    @SerializedName("goodsId") val goodsId: Int,
    @SerializedName("goodsType") val goodsType: Int,
    @SerializedName("img") val img: String,
    @SerializedName("intimacyType") val intimacyType: Int,
    @SerializedName("num") var num: Int,
    @SerializedName("coins") val goldCoins: Int,
    @SerializedName("url") val dynamicResourceUrl: String,
    @GsonNullable @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig?,
    @GsonNullable @SerializedName("ringDesc") val ringDesc: String? = null
) : Parcelable {
    // Parsed from ringDesc on first access; parsing is retried while the result is null.
    @IgnoredOnParcel
    var parseRingDesc: RingDesc? = null
        get() {
            if (field == null) {
                field = try {
                    // A null ringDesc makes Gson return null, so the field stays null and the next
                    // access parses again.
                    getGson().fromJson<RingDesc>(ringDesc, RingDescTypeToken().type)
                } catch (e: Exception) {
                    // Any exception, such as malformed JSON, is logged here and turned into null
                    // instead of reaching the caller.
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
}
