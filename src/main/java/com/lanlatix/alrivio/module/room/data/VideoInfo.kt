/*
 * Wraps an optional VideoData with a play timestamp, progress and status, read from JSON through
 * Gson and flattened into a Parcel. Writing and reading share one layout: a 0/1 presence int, the
 * nested video fields when present, then one long and two ints.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value=ExtReflectiveTypeAdapterFactory::class)
public final data class VideoInfo(
   @GsonNullable
   @SerializedName(value="videoInfo")
   public final val videoData: VideoData?,
   @SerializedName(value="videoPlayTs")
   public final val videoPlayTs: Long = 0L,
   @SerializedName(value="videoProgress")
   public final var videoProgress: Int = 0,
   @SerializedName(value="videoStatus")
   public final var videoStatus: Int = 0
) : Parcelable {
   public override fun writeToParcel(out: Parcel, flags: Int) {
      // The flag int lets the reader tell null from present before it reads nested fields. Without
      // it, the reader could not know whether VideoData bytes follow.
      if (this.videoData == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         this.videoData.writeToParcel(out, flags);
      }

      out.writeLong(this.videoPlayTs);
      out.writeInt(this.videoProgress);
      out.writeInt(this.videoStatus);
   }

   public override fun describeContents(): Int {
      return 0;
   }

   public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<VideoInfo> = VideoInfoCreator();
   }

   public class VideoInfoCreator : Parcelable.Creator<VideoInfo> {
      public override fun createFromParcel(parcel: Parcel): VideoInfo {
         // Arguments are evaluated left to right, so the reads run flag, nested data, timestamp,
         // progress, status, matching the write order.
         return VideoInfo(
            if (parcel.readInt() == 0) null else VideoData.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt()
         );
      }

      public override fun newArray(size: Int): Array<VideoInfo?> {
         return arrayOfNulls(size);
      }
   }
}
