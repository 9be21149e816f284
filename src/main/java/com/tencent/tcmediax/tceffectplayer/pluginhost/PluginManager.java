/*
 * Holds the plugins attached to one player and passes configuration events to them in list order.
 * The constructor picks one primary plugin from the player's concrete type, and
 * dispatchConfigCreate offers each new config to every plugin until one rejects it.
 */
package com.tencent.tcmediax.tceffectplayer.pluginhost;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.config.EffectConfig;
import com.tencent.tcmediax.tceffectplayer.player.AlphaPlayerImpl;
import com.tencent.tcmediax.tceffectplayer.player.BasePlayerImpl;
import com.tencent.tcmediax.tceffectplayer.player.TepgImpl;
import com.tencent.tcmediax.tceffectplayer.mix.AlphaMixPlugin;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;

import java.util.LinkedList;
import java.util.List;

public class PluginManager{
    public final List<IAlphaAnimPlugin> plugins = new LinkedList<>();

    final public BasePlayerImpl source;
    public IAlphaAnimPlugin primaryPlugin; // 主 Plugin
    public int index = 0;

    public PluginManager(BasePlayerImpl source){
        this.source = source;
        // Only these two player types get a plugin; any other source leaves the list empty and
        // primaryPlugin null.
        if(source instanceof AlphaPlayerImpl){
            plugins.add(primaryPlugin = new AlphaMixPlugin((AlphaPlayerImpl)source));
        }
        else if(source instanceof TepgImpl){
            plugins.add(primaryPlugin = new ResourceFetchPlugin((TepgImpl)source));
        }
    }

    /**
     * Stops at the first non-OK code and returns it, so later plugins never see that config; an
     * empty list returns OK.
     */
    public int dispatchConfigCreate(EffectConfig instance){
        for(IAlphaAnimPlugin plugin: plugins){
            int retCode = plugin.onConfigCreate(instance);
            if(retCode != TCEffectPlayerConstant.OK)
                return retCode;
        }
        return TCEffectPlayerConstant.OK;
    }
}
