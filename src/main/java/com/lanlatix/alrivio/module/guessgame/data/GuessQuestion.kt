/*
 * Carries one guess question decoded from JSON and writes it to a Parcel field by field. The
 * content map and the answers list are each preceded by their size. createFromParcel reads the
 * same sequence back in the same order, so any change to writeToParcel must be mirrored there.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessQuestion(
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("content")
    val content: Map<String, String>,
    @SerializedName("answers")
    val answers: List<GuessAnswer>,
    @SerializedName("index")
    val index: Int,
    @SerializedName("region")
    val region: String,
    @SerializedName("difficulty")
    val difficulty: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(questionId)
            writeString(lang)
            // The size goes first so the reader knows how many key and value string pairs follow;
            // for example, a map with two entries writes 2 and then four strings.
            writeInt(content.size)
            for ((key, value) in content) {
                writeString(key)
                writeString(value)
            }
            writeInt(answers.size)
            for (answer in answers) {
                // writeParcelable also records each answer's class name, which is why the reader
                // has to supply a class loader.
                writeParcelable(answer, flags)
            }
            writeInt(index)
            writeString(region)
            writeString(difficulty)
        }
    }

    companion object CREATOR : Parcelable.Creator<GuessQuestion> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): GuessQuestion {
            return source.run {
                val questionId = readLong()
                // The !! throws NullPointerException if the parcel held a null string at this
                // position.
                val lang = readString()!!
                val contentSize = readInt()
                // Entries and answers are taken as read, without null checks
                val content = mutableMapOf<String?, String?>()
                for (i in 0 until contentSize) {
                    val key = readString()
                    val value = readString()
                    content[key] = value
                }
                val answersSize = readInt()
                val answers = mutableListOf<GuessAnswer?>()
                for (i in 0 until answersSize) {
                    // The class loader of GuessQuestion is used to resolve the answer class name
                    // that writeParcelable recorded.
                    answers.add(readParcelable(GuessQuestion::class.java.classLoader))
                }
                val index = readInt()
                val region = readString()!!
                val difficulty = readString()!!
                GuessQuestion(
                    questionId, lang, content as Map<String, String>, answers as List<GuessAnswer>, index, region, difficulty
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<GuessQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
