/*
 * Holds one video's duration, name, id, preview image and description, mapped from JSON keys by
 * Gson and passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order: a long followed by four strings.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value=ExtReflectiveTypeAdapterFactory::class)
public final data class VideoData(
   @SerializedName(value="duration")
   public final val videoDuration: Long,
   @SerializedName(value="name")
   public final var videoName: String,
   @SerializedName(value="videoId")
   public final var videoId: String,
   @SerializedName(value="previewUrl")
   public final val videoImg: String,
   @SerializedName(value="videoDesc")
   public final val videoDesc: String
) : Parcelable {
   public override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeLong(this.videoDuration);
      out.writeString(this.videoName);
      out.writeString(this.videoId);
      out.writeString(this.videoImg);
      out.writeString(this.videoDesc);
   }

   public override fun describeContents(): Int {
      return 0;
   }

   public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<VideoData> = VideoDataCreator();
   }

   public class VideoDataCreator : Parcelable.Creator<VideoData> {
      public override fun createFromParcel(parcel: Parcel): VideoData {
         // Reads the fields in exactly the order writeToParcel wrote them. Each !! throws when a
         // string slot in the parcel reads back as null.
         return VideoData(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!);
      }

      public override fun newArray(size: Int): Array<VideoData?> {
         return arrayOfNulls(size);
      }
   }
}
