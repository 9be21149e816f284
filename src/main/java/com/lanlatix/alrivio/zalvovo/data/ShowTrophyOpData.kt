/*
 * Carries a CocosPosition and a CocosViewSize, which Gson reads from the JSON keys "position" and
 * "size" through the named adapter factory. To parcel it, each nested value writes itself inline,
 * position first. The creator reads them back in the same order, position through
 * CocosPosition.CREATOR and size through parcelize's parcelableCreator.
 */
package com.lanlatix.alrivio.zalvovo.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 显示奖杯
 * @param position 展示奖杯的位置
 * @param size 奖杯的展示大小
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ShowTrophyOpData(
    @SerializedName("position") val position: CocosPosition,
    @SerializedName("size") val size: CocosViewSize
) : GameToNativeOpData() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nested values are written without class names, so swapping these two lines would make
        // the reader decode size bytes as a position.
        position.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowTrophyOpData> = ShowTrophyOpDataCreator()
    }

    class ShowTrophyOpDataCreator : Parcelable.Creator<ShowTrophyOpData> {
        override fun createFromParcel(`in`: Parcel): ShowTrophyOpData =
            ShowTrophyOpData(
                position = CocosPosition.CREATOR.createFromParcel(`in`),
                size = parcelableCreator<CocosViewSize>().createFromParcel(`in`)
            )

        override fun newArray(size: Int): Array<ShowTrophyOpData?> =
            arrayOfNulls(size)

    }
}
