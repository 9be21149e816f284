/*
 * A blocked-word record that Gson parses from JSON and that is passed between components as a
 * Parcelable. tempSensitiveWordData builds an entry from only a word, with id -1, uid 0 and no
 * type. isImImpacted reports whether the word's type code marks it for room text and IM.
 */
package com.lanlatix.alrivio.setting.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

// word : 敏感词
// uid : 用户
// id : 屏蔽词id
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class SensitiveWordData(
        @Must
        @SerializedName("id")
        val id: Int,
        @SerializedName("uid")
        val uid: Long,
        @SerializedName("word")
        val word: String,
        @SerializedName("wordType")
        val wordType: Int? = null
) : Parcelable {

        companion object {
                private const val TEMP_ID = -1
                private const val TEMP_UID = 0L
                private const val CENSORWORD_CHECK_TEXT = 4
                private const val CENSORWORD_CHECK_ROOMTEXT_AND_IM = 12

                @JvmStatic
                fun tempSensitiveWordData(word: String): SensitiveWordData {
                        return SensitiveWordData(TEMP_ID, TEMP_UID, word)
                }
        }

        /**
         * True only when wordType is 12; a null type or any other value, such as 4, gives false.
         */
        fun isImImpacted(): Boolean {
                return wordType?.let {
                        it == CENSORWORD_CHECK_ROOMTEXT_AND_IM
                } ?: false
        }
}
