/*
 * Holds one sensitive word as parsed by Gson and passes it between components as a Parcelable.
 * writeToParcel and CREATOR must handle the same fields in the same order: id, uid, word, then a
 * presence flag followed by wordType only when the flag is nonzero.
 */
package com.lanlatix.alrivio.module.setting.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 敏感词信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SensitiveWordData(
    // 敏感词id
    @SerializedName("id")
    @Must
    val id: Int,
    // 敏感词所属uid
    @SerializedName("uid")
    val uid: Long,
    // 敏感词内容
    @SerializedName("word")
    val word: String,
    // 文本审核标记
    @SerializedName("wordType")
    val wordType: Int? = null
) : Parcelable {

    companion object {
        /**
         * Temporary words built by tempSensitiveWordData carry id -1 and uid 0.
         */
        private const val TEMP_ID = -1
        private const val TEMP_UID = 0L

        /**
         * 创建临时敏感词数据，id 与 uid 为临时值，wordType 为空
         */
        @JvmStatic
        fun tempSensitiveWordData(word: String): SensitiveWordData {
            return SensitiveWordData(TEMP_ID, TEMP_UID, word)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SensitiveWordData> = object : Parcelable.Creator<SensitiveWordData> {
            override fun createFromParcel(parcel: Parcel): SensitiveWordData {
                // wordType is read as a flag and then, only for a nonzero flag, as a value: a null
                // written as flag 0 consumes one int, while 12 written as 1 then 12 consumes two.
                return SensitiveWordData(
                    parcel.readInt(), // id
                    parcel.readLong(), // uid
                    parcel.readString()!!, // word
                    if (parcel.readInt() == 0) null else parcel.readInt() // wordType
                )
            }

            override fun newArray(size: Int): Array<SensitiveWordData?> {
                return arrayOfNulls(size)
            }
        }

        // 仅验证文本
        private const val CENSORWORD_CHECK_TEXT = 4
        // 验证房间公屏及私聊文本
        private const val CENSORWORD_CHECK_ROOMTEXT_AND_IM = 12
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 只接入了[CENSORWORD_CHECK_ROOMTEXT_AND_IM]
     */
    val isImImpacted: Boolean
        get() = wordType != null && wordType == CENSORWORD_CHECK_ROOMTEXT_AND_IM

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(uid)
        out.writeString(word)
        // 先写入是否为空的标记，再写入值
        if (wordType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(wordType)
        }
    }
}
