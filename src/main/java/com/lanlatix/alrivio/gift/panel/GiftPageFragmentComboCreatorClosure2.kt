/*
 * Returns a brand-new ComboCreator on each call; no instance is shared.
 */
package com.lanlatix.alrivio.gift.panel

import combo.ComboCreator

internal object GiftPageFragmentComboCreatorClosure2 : Function0<ComboCreator> {
  public override operator fun invoke(): ComboCreator {
    return ComboCreator();
  }
}
