/*
 * Carries a notification as an id, a type and a raw JSON body. Gson reads it through the
 * ExtReflectiveTypeAdapterFactory adapter, and it moves between components as a Parcelable. Only
 * the three constructor fields are parcelled, so messageBodyInfo is parsed again from messageBody
 * after unparcelling. writeToParcel and CREATOR must use the same fields in the same order: long,
 * int, then string.
 */
package com.lanlatix.alrivio.module.operation.supersupporter.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.lanlatix.frame.data.json.gson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import app.reward.model.MessageBodyInfo

/**
 * Description : 超级应援消息通知数据
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SupporterMessageNotifyData(
    @SerializedName("messageId") val messageId: Long,
    @SerializedName("messageType") val messageType: Int,
    @SerializedName("messageBody") val messageBody: String
) : Parcelable {
    /**
     * This is not a constructor property, so it is left out of equals, hashCode, toString and the
     * parcel.
     */
    var messageBodyInfo: MessageBodyInfo? = null
        get() {
            // Parsed from messageBody on first access; retried while the result is null
            if (field == null) {
                // Any exception from Gson is logged and becomes null instead of reaching the
                // caller.
                field = try {
                    gson.fromJson<MessageBodyInfo>(messageBody, MessageBodyInfoTypeToken().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }

    /**
     * This named subclass captures MessageBodyInfo as the generic type that fromJson needs.
     */
    class MessageBodyInfoTypeToken : TypeToken<MessageBodyInfo>()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(messageId)
        dest.writeInt(messageType)
        dest.writeString(messageBody)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupporterMessageNotifyData> =
            object : Parcelable.Creator<SupporterMessageNotifyData> {
                override fun createFromParcel(parcel: Parcel): SupporterMessageNotifyData {
                    // Reads back in the order writeToParcel wrote; the !! holds because
                    // messageBody was written non-null.
                    return SupporterMessageNotifyData(parcel.readLong(), parcel.readInt(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SupporterMessageNotifyData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
