/*
 * Describes a tap on the message button as the button's position plus the size of the game view.
 * When parcelled, the position's two floats are written first and then the size's own fields. The
 * creator reads them back in that same order, through CocosPosition's creator and a
 * Parcelize-generated creator for CocosViewSize.
 */
package com.lanlatix.alrivio.zalvovo.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClickMessageOpData(
    // 消息按钮的位置。x，y在屏幕中的位置
    @SerializedName("position") val position: CocosPosition,
    // 游戏View的大小
    @SerializedName("size") val size: CocosViewSize
) : GameToNativeOpData() {
    /**
     * Lives outside the constructor, so writeToParcel and data-class equality both skip it. Any
     * instance rebuilt from a parcel gets COCOS.
     */
    var engine = GameEngine.COCOS

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        position.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
    }

    class ClickMessageOpDataCreator :
        Parcelable.Creator<ClickMessageOpData> {
        override fun createFromParcel(parcel: Parcel): ClickMessageOpData {
            return ClickMessageOpData(
                CocosPosition.CREATOR.createFromParcel(parcel),
                parcelableCreator<CocosViewSize>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClickMessageOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickMessageOpData> = ClickMessageOpDataCreator()
    }
}
