/*
 * Carries one round's results: the round number, the question, per-user health and score maps
 * keyed by user id, and the answers. The parcel layout is round, the question's own parcel form,
 * the health count with id and value pairs, the score count with pairs, then the answer count with
 * each answer. createFromParcel reads back in this order, so any change must be made on both
 * sides.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 轮结算数据
 *
 * @param round 第几轮次
 * @param question 题目
 * @param uidToHealth <用户id -> 生命值>
 * @param uidToScore <用户id -> 分值>
 * @param answers 回答列表
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessAnswersRoundData(
  @SerializedName("round")
  val round: Int = 0,
  @SerializedName("question")
  val question: GuessQuestion,
  @SerializedName("uidToHealth")
  val uidToHealth: Map<Long, Int>,
  @SerializedName("uidToScore")
  val uidToScore: Map<Long, Int>,
  @SerializedName("answers")
  val answers: List<GuessAnswersRoundAnswer>
): Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(round)
    question.writeToParcel(out, flags)
    // Each map entry becomes a long key followed by an int value, so {7 to 3, 9 to 1} writes 2, 7,
    // 3, 9, 1, and an empty map writes just 0.
    out.writeInt(uidToHealth.size)
    for (entry in uidToHealth.entries) {
      out.writeLong(entry.key)
      out.writeInt(entry.value)
    }
    out.writeInt(uidToScore.size)
    for (entry in uidToScore.entries) {
      out.writeLong(entry.key)
      out.writeInt(entry.value)
    }
    out.writeInt(answers.size)
    for (answer in answers) {
      answer.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<GuessAnswersRoundData> {
    override fun createFromParcel(parcel: Parcel): GuessAnswersRoundData {
      val round = parcel.readInt()
      val question = GuessQuestion.CREATOR.createFromParcel(parcel)
      val uidToHealthCount = parcel.readInt()
      // LinkedHashMap keeps entries in the order they were written and is presized from the count.
      val uidToHealth = LinkedHashMap<Long, Int>(uidToHealthCount)
      for (i in 0 until uidToHealthCount) {
        uidToHealth[parcel.readLong()] = parcel.readInt()
      }
      val uidToScoreCount = parcel.readInt()
      val uidToScore = LinkedHashMap<Long, Int>(uidToScoreCount)
      for (i in 0 until uidToScoreCount) {
        uidToScore[parcel.readLong()] = parcel.readInt()
      }
      val answersSize = parcel.readInt()
      val answers = ArrayList<GuessAnswersRoundAnswer>(answersSize)
      for (i in 0 until answersSize) {
        // Each answer restores only its show flag.
        answers.add(GuessAnswersRoundAnswer.createFromParcel(parcel))
      }
      return GuessAnswersRoundData(round, question, uidToHealth, uidToScore, answers)
    }

    override fun newArray(size: Int): Array<GuessAnswersRoundData?> {
      return arrayOfNulls(size)
    }
  }
}
