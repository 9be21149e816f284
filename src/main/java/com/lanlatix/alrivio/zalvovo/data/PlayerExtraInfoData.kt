/*
 * Holds a list of undo items, a count limit and a new-play flag, read from JSON and passed through
 * Parcels. The list is written as its size followed by each item, then the limit as an int and the
 * flag as 1 or 0. createFromParcel reads these back in that order and hands each item to
 * UndoItemData.CREATOR.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class PlayerExtraInfoData(
    @SerializedName("undoItemList")
    val ludoItemList: List<UndoItemData>,
    @SerializedName("undoItemCountLimit")
    val undoItemCountLimit: Int,
    @SerializedName("isUndoNewPlay")
    val isUndoNewPlay: Boolean,

    ) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(ludoItemList.size)
    ludoItemList.forEach { item->
      item.writeToParcel(out, flags)
    }
    out.writeInt(undoItemCountLimit)
    out.writeInt(if (isUndoNewPlay) 1 else 0)
  }


  class PlayerExtraInfoDataCreator : Parcelable.Creator<PlayerExtraInfoData> {
    override fun createFromParcel(parcel: Parcel): PlayerExtraInfoData {
      val mList = mutableListOf<UndoItemData>()
      val size = parcel.readInt()
      // A stored size of 0 reads no items and yields an empty list.
      repeat(size) {
        mList.add(UndoItemData.CREATOR.createFromParcel(parcel))
      }
      val mUndoItemCountLimit = parcel.readInt()
      // Any nonzero int reads back as true.
      val mIsUndoNewPlay = parcel.readInt() != 0
      return PlayerExtraInfoData(mList, mUndoItemCountLimit, mIsUndoNewPlay)
    }

    override fun newArray(size: Int): Array<PlayerExtraInfoData?> {
      return arrayOfNulls(size)
    }
  }

  companion object{
    @JvmField
    val CREATOR: Parcelable.Creator<PlayerExtraInfoData> = PlayerExtraInfoDataCreator()
  }

}
