/*
 * Wraps the item_zalvovo_message_emotion layout, which holds an emotion EffectView, a GameTextView
 * name label and an AvatarView. inflate builds the layout, attaches it to the parent only when
 * asked and passes the root to bind. bind resolves the three children by ID in order and stores
 * them with the ConstraintLayout root. All four fields are final, so one binding refers to one
 * inflated item for as long as it lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

public final class ZalvovoMessageEmotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView evEmotion;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final AvatarView viewAvatar;

  public ZalvovoMessageEmotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView evEmotion, @NonNull GameTextView tvName,
      @NonNull AvatarView viewAvatar) {
    this.rootView = rootView;
    this.evEmotion = evEmotion;
    this.tvName = tvName;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvovoMessageEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without adding the view, which
    // leaves attaching to the check below. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_zalvovo_message_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvovoMessageEmotionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The landscape bubble bindings look up the same ev_emotion ID, but each binding searches
      // only beneath its own root, so the shared ID does not make them collide.
      id = R.id.ev_emotion;
      EffectView evEmotion = ViewBindings.findChildViewById(rootView, id);
      if (evEmotion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      AvatarView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      return new ZalvovoMessageEmotionBinding((ConstraintLayout) rootView, evEmotion, tvName,
          viewAvatar);
    }
    // id is left at the first missing ID in the order ev_emotion, tv_name, view_avatar, and its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
