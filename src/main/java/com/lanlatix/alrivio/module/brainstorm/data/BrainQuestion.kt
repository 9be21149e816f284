/*
 * A question with its id, its content map, a list of BrainAnswers and the correct value, read from
 * JSON by Gson and parcelled by hand. The parcel layout is questionId, the map size and its key
 * and value pairs, the answer count and each answer's own parcel data, and finally correct.
 * createFromParcel reads these sections in exactly that order.
 */
package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrainQuestion(
    @SerializedName("question_id") val questionId: Long,
    @SerializedName("content") val content: Map<String, String>,
    @SerializedName("answers") val answers: List<BrainAnswers>,
    @SerializedName("correct") val correct: Int
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrainQuestion> = object : Parcelable.Creator<BrainQuestion> {
            override fun createFromParcel(parcel: Parcel): BrainQuestion {
                val questionId = parcel.readLong()
                val contentSize = parcel.readInt()
                val content = mutableMapOf<String, String>()
                for (i in 0 until contentSize) {
                    // The key is read before the value, which mirrors the order of the two
                    // writeString calls.
                    content[parcel.readString()!!] = parcel.readString()!!
                }
                val answersSize = parcel.readInt()
                val answers = mutableListOf<BrainAnswers>()
                for (i in 0 until answersSize) {
                    // Each answer reads its own index, size and pairs directly from this parcel,
                    // so any change to the BrainAnswers layout also shifts everything read after
                    // it.
                    answers += BrainAnswers.CREATOR.createFromParcel(parcel)
                }
                // correct is written last, so it can be read only after every answer has been
                // consumed.
                val correct = parcel.readInt()
                return BrainQuestion(questionId, content, answers, correct)
            }
            
            override fun newArray(size: Int): Array<BrainQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(questionId)
        parcel.writeInt(content.count())
        content.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        // For example, a question with one content entry and two answers writes: id, 1, key,
        // value, 2, answer one, answer two, correct.
        parcel.writeInt(answers.count())
        answers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(correct)
    }
}
