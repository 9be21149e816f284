/*
 * Wraps a message row made of a ConstraintLayout root with message text, sender name and avatar.
 * inflate builds item_zalvovo_message_text, optionally attaches it, and passes the root to bind.
 * bind finds the three child views in order and either returns the binding or throws naming the
 * first absent id.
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

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * Holds the views of item_zalvovo_message_text; every field is set once in the constructor and
 * bind fails rather than building a binding with a null view.
 */
public final class ZalvoVoMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView tvMessage;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final AvatarView viewAvatar;

  public ZalvoVoMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView tvMessage,
      @NonNull GameTextView tvName, @NonNull AvatarView viewAvatar) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvoVoMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below does any attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_zalvovo_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvoVoMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookup order is tv_message, then tv_name, then view_avatar. If both tv_name and view_avatar
    // are absent, the exception names tv_name.
    missingId: {
      id = R.id.tv_message;
      GameTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three views were found.
      return new ZalvoVoMessageItemBinding((ConstraintLayout) rootView, tvMessage, tvName,
          viewAvatar);
    }
    // getResourceName converts the id left by the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
