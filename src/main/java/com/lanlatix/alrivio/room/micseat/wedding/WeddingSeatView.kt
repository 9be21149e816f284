/*
 * Defines the seat view for wedding rooms, which keeps the base seat behaviour and changes only
 * which decoration views are attached.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.decor.EmotionDecorView
import com.lanlatix.alrivio.room.micseat.decor.MuteDecorView
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView

public class WeddingSeatView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseDefaultSeatView(
  context,
  attrs,
  defStyleAttr
) {

  /**
   * Attaches six decorations one after another in the order emotion, avatar, avatar frame, mute,
   * name and identity, with each one built from this view's context.
   */
  override fun addDecorViews() {
    attachDecorView(EmotionDecorView(context))
    attachDecorView(WeddingAvatarDecorView(context))
    attachDecorView(WeddingAvatarFrameDecorView(context))
    attachDecorView(MuteDecorView(context))
    attachDecorView(WeddingNameDecorView(context, false))
    attachDecorView(WeddingIdentityDecorView(context))
  }
}
