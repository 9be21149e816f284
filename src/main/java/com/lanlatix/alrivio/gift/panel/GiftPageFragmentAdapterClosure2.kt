/*
 * Creates a fresh MultiTypeListAdapter of GiftListItem on each call, handing it a new
 * GiftItemDiffCallback; callers that need one shared adapter must keep the result.
 */
package com.lanlatix.alrivio.gift.panel

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.gift.adapter.GiftItemDiffCallback
import giftitem.GiftListItem

internal object GiftPageFragmentAdapterClosure2 : Function0<MultiTypeListAdapter<GiftListItem>> {
  public override operator fun invoke(): MultiTypeListAdapter<GiftListItem> {
    return MultiTypeListAdapter<GiftListItem>(GiftItemDiffCallback());
  }
}
