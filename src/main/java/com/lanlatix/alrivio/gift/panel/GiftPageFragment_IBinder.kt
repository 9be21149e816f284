/*
 * Fills a GiftPageFragment's page type and entry scene from its arguments, keeping current values
 * when it has none.
 */
package com.lanlatix.alrivio.gift.panel

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.gift.data.GiftPageType

class GiftPageFragment_IBinder : ArgumentBinder {
  public override fun bind(target: Any) {
    val host: GiftPageFragment = (target as GiftPageFragment);
    if (host.getArguments() == null) {
      host.setGiftPageType(host.getGiftPageType());
    } else {
      // A missing or wrongly typed value sets the page type to null.
      host.setGiftPageType((host.getArguments()?.getSerializable(BaseGiftPageFragment.EXTRA_PAGE_TYPE)) as? GiftPageType);
    };
    // The String fallback is computed before getInt runs; an Int under extra_scene wins, otherwise
    // the parsed String, otherwise the current scene, and a non-numeric String makes toInt throw.
    if (host.getArguments() == null) {
      host.setFromScene(host.getFromScene());
    } else {
      // The scene may be passed as an Int or as a numeric String
      host.setFromScene(host.getArguments()?.getInt("extra_scene", host.getArguments()
        ?.getString("extra_scene")?.toInt() ?: host.getFromScene()) ?: host.getFromScene());
    };
  }
}
