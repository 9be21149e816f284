/*
 * Carries a room's red-packet reward notice: room id, level and an optional list of rank rewards,
 * read from JSON by Gson and passed through Parcels. The layout is room id, level, a 0/1 flag for
 * the list, then, when present, the list size followed by each entry written by its own
 * writeToParcel. The creator reads the same sequence back.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value=ExtReflectiveTypeAdapterFactory::class)
public final data class WeddingRedPacketRewardNotify(
   @SerializedName(value="roomid")
   public final val roomId: Long,
   @SerializedName(value="level")
   public final val level: Int,
   @GsonNullable
   @SerializedName(value="rankInfo")
   public final val rankInfo: List<RedPacketRankRewardInfo>?
) : Parcelable {
   public override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeLong(this.roomId);
      out.writeInt(this.level);
      // A null list writes only the 0 flag. An empty list writes 1 then size 0, so the reader
      // restores an empty list rather than null.
      if (this.rankInfo == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(this.rankInfo.size);

         for (info in this.rankInfo) {
            info.writeToParcel(out, flags);
         }
      }
   }

   public override fun describeContents(): Int {
      return 0;
   }

   public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<WeddingRedPacketRewardNotify> = WeddingRedPacketRewardNotifyCreator();
   }

   public class WeddingRedPacketRewardNotifyCreator : Parcelable.Creator<WeddingRedPacketRewardNotify> {
      public override fun createFromParcel(parcel: Parcel): WeddingRedPacketRewardNotify {
         val roomId: Long = parcel.readLong();
         val level: Int = parcel.readInt();
         val rankInfo: ArrayList<RedPacketRankRewardInfo>?;
         if (parcel.readInt() == 0) {
            rankInfo = null;
         } else {
            // The size read here sets the list capacity and bounds the loop. Each entry then
            // consumes its own bytes from the same parcel in sequence.
            val size: Int = parcel.readInt();
            rankInfo = ArrayList(size);

            for (i in 0 until size) {
               rankInfo.add(RedPacketRankRewardInfo.CREATOR.createFromParcel(parcel));
            }
         }

         return WeddingRedPacketRewardNotify(roomId, level, rankInfo);
      }

      public override fun newArray(size: Int): Array<WeddingRedPacketRewardNotify?> {
         return arrayOfNulls(size);
      }
   }
}
