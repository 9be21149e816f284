/*
 * Wraps a loaded PAG animation and its view, recording the file's bounds and one MixResourceItem
 * per editable image and per editable text. The constructor fills layers in order, all images
 * first and then all texts. buildMixInfo later reads the file again to describe those replaceable
 * slots, including each text's current content.
 */
package com.tencent.tcmediax.tceffectplayer.h;

import android.graphics.RectF;

import com.tencent.libtcpag.PAGFile;
import com.tencent.libtcpag.PAGImageView;
import com.tencent.libtcpag.PAGLayer;
import com.tencent.libtcpag.PAGText;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.g.MixResourceItem;
import com.tencent.tcmediax.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MixConfig extends EffectConfig {
    /**
     * Keys are the editable index as a string, so an image and a text can share a key such as "0";
     * the type "img" or "txt" tells them apart.
     */
    public final List<MixResourceItem> layers = new ArrayList<>();
    public final PAGFile  pagFile;
    public final PAGImageView  imageView;
    public final RectF bounds;

    public MixConfig(PAGFile pagFile, PAGImageView imageView) {
        this.pagFile = pagFile;
        this.imageView = imageView;
        // The file's methods are called during construction, so a null pagFile fails here.
        this.bounds = pagFile.getBounds();

        int imgCnt = pagFile.numImages();
        int txtCnt = pagFile.numTexts();

        Log.i("TCEffect.Config.PAG", "PAGAnimConfig numImages :" + imgCnt);
        Log.i("TCEffect.Config.PAG", "PAGAnimConfig numTexts  :" + txtCnt);

        for(int index = 0; index < imgCnt; ++index) {
            // One editable slot may map to several layers, and all of them are kept on the item.
            PAGLayer[] layers = this.pagFile.getLayersByEditableIndex(index, 5);

            MixResourceItem mixResourceItem = MixResourceItem.create(String.valueOf(index), "img");
            mixResourceItem.layers = layers;
            this.layers.add(mixResourceItem);
        }

        for(int index = 0; index < txtCnt; ++index) {
            PAGLayer[] layers = this.pagFile.getLayersByEditableIndex(index, 3);

            MixResourceItem mixResourceItem = MixResourceItem.create(String.valueOf(index), "txt");
            mixResourceItem.layers = layers;
            this.layers.add(mixResourceItem);
        }
    }

    /**
     * Returns null when the file has neither texts nor images, and a list whose count is zero
     * stays null rather than empty. Texts carry their current text and images carry an empty
     * string; all items share the same tag string and use their index as key. For example, one
     * text and no images gives a text list with one item keyed "0" and a null image list.
     */
    public TCEffectAnimInfo.MixInfo buildMixInfo() {
        if(this.pagFile == null)
            return null;

        ArrayList<TCEffectAnimInfo.MixInfo.MixItem> mxtList = null;

        int numTexts = this.pagFile.numTexts();
        if(numTexts > 0) {
            mxtList = new ArrayList<>();
            for(int txtIndex = 0; txtIndex < numTexts; ++txtIndex) {
                PAGText pagTextData = this.pagFile.getTextData(txtIndex);

                TCEffectAnimInfo.MixInfo.MixItem mixItem = new TCEffectAnimInfo.MixInfo.MixItem(Integer.toString(txtIndex), "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG", pagTextData.text);
                mxtList.add(mixItem);
            }
        }

        ArrayList<TCEffectAnimInfo.MixInfo.MixItem> mxiList = null;

        int numImages = this.pagFile.numImages();
        if(numImages > 0) {
            mxiList = new ArrayList<>();
            for(int imgIndex = 0; imgIndex < numImages; ++imgIndex) {
                TCEffectAnimInfo.MixInfo.MixItem mixItem = new TCEffectAnimInfo.MixInfo.MixItem(Integer.toString(imgIndex), "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG", "");
                mxiList.add(mixItem);
            }
        }


        if(mxtList == null && mxiList == null)
            return null;

        return new TCEffectAnimInfo.MixInfo(mxtList, mxiList);
    }
}
