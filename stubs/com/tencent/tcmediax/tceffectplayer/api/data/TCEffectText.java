// Stand-in for Tencent TCEffectPlayer's TCEffectText: the text, colour and alignment the app supplies for a
// text slot of an effect.
package com.tencent.tcmediax.tceffectplayer.api.data;

public class TCEffectText {
    public String text;
    public int color;
    public int alignment = -1;
}
