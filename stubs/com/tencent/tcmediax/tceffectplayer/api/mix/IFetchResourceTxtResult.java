// Stand-in for Tencent TCEffectPlayer's IFetchResourceTxtResult: takes the text fetched for a slot, plain or
// styled.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;

public interface IFetchResourceTxtResult {
    void fetch(String text);

    void loadTextForPlayer(TCEffectText text);
}
