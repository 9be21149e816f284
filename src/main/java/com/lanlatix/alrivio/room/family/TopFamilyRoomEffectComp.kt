/*
 * Shows a full-screen family effect each time the family rank view model emits a top-family
 * notification. The effect pairs the SVGA background, resolved to a full URL, with the emitted
 * value. If the lazily fetched view model is null, nothing is observed.
 */
package com.lanlatix.alrivio.room.family

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.App
import familyrank.FamilyRankViewModel
import familyservice.ViewModelProviders2
import frameutil.createLazy

class TopFamilyRoomEffectComp(
    lifecycleOwner: LifecycleOwner, private val giftEffectView: EffectView
) : ViewComponent(lifecycleOwner) {

    val familyRankViewModel: FamilyRankViewModel? by createLazy { ViewModelProviders2.getFamilyRankViewModel(viewModelStoreOwner) }

    override fun onCreate() {
        super.onCreate()
        familyRankViewModel?.getTopFamilyNotify()?.observe(viewLifecycleOwner) {
            // Each emission adds a new effect item to the EffectView.
            giftEffectView.addEffect(FamilyEffectItem(App.instance.resourceConfig.getFullUrl("/big_img/family/top_family_effect_bg.svga"), it))
        }
    }

}
