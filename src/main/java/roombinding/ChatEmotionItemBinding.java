/*
 * Wraps the inflated chat_emotion_item layout and keeps typed handles to its five child views.
 * inflate creates the row and passes it to bind. bind looks the children up in a fixed order
 * inside a labelled block, and the first one missing breaks out so the method throws naming that
 * id. A binding is therefore returned from bind only with every field set, and the root must be a
 * ConstraintLayout for the final cast.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;
import com.lanlatix.frame.effect.view.EffectView;

/**
 * Binds a room chat emotion row: the sender header, the effect in its area, and the lucky-number coin and plus buttons.
 */
public final class ChatEmotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberInfoView memberView;

  @NonNull
  public final ConstraintLayout clEmotionArea;

  @NonNull
  public final EffectView effectView;

  /**
   * Typed TextView, so it shows text rather than an image.
   */
  @NonNull
  public final TextView coinIv;

  @NonNull
  public final ImageView plusIv;

  public ChatEmotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMemberInfoView memberView, @NonNull ConstraintLayout clEmotionArea, @NonNull EffectView effectView, @NonNull TextView coinIv, @NonNull ImageView plusIv) {
    this.rootView = rootView;
    this.memberView = memberView;
    this.clEmotionArea = clEmotionArea;
    this.effectView = effectView;
    this.coinIv = coinIv;
    this.plusIv = plusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // the parent. The root is added by hand below, so bind still receives the row itself.
    View root = inflater.inflate(R.layout.chat_emotion_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument inflate passes null
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmotionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it names the view that was not found.
    missingId: {
      id = R.id.member_view;
      ChatMemberInfoView memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.cl_emotion_area;
      ConstraintLayout clEmotionArea = ViewBindings.findChildViewById(rootView, id);
      if (clEmotionArea == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      TextView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.plus_iv;
      ImageView plusIv = ViewBindings.findChildViewById(rootView, id);
      if (plusIv == null) {
        break missingId;
      }

      return new ChatEmotionItemBinding((ConstraintLayout) rootView, memberView, clEmotionArea, effectView, coinIv, plusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
