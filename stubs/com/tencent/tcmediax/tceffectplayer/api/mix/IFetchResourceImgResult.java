// Stand-in for Tencent TCEffectPlayer's IFetchResourceImgResult: takes the image fetched for a slot.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import android.graphics.Bitmap;

public interface IFetchResourceImgResult {
    void fetch(Bitmap bitmap);
}
