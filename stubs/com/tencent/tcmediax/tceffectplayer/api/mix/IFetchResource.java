// Stand-in for Tencent TCEffectPlayer's IFetchResource: supplies the images and texts of an effect's slots
// and frees them afterwards.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import java.util.List;

public interface IFetchResource {
    void fetchImage(Resource resource, IFetchResourceImgResult result);

    void fetchText(Resource resource, IFetchResourceTxtResult result);

    void releaseResource(List<Resource> resources);
}
