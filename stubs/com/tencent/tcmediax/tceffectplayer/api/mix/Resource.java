// Stand-in for Tencent TCEffectPlayer's mix Resource: one image or text slot of an effect that the app fills
// in, named by its tag.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import android.graphics.Bitmap;

public class Resource {
    public final String tag;
    public Bitmap bitmap;

    public Resource(String tag) {
        this.tag = tag;
    }
}
