/*
 * Wraps the user_invite_icon view tree, a FrameLayout root with one ImageView, ivInviteIcon.
 * inflate builds the tree, and bind returns the binding only once that image is found, otherwise
 * throwing with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class UserInviteIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivInviteIcon;

  /**
   * Called only from bind after the image lookup succeeds.
   */
  private UserInviteIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivInviteIcon) {
    this.rootView = rootView;
    this.ivInviteIcon = ivInviteIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInviteIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInviteIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only by the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.user_invite_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInviteIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_invite_icon;
      ImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new UserInviteIconBinding((FrameLayout) rootView, ivInviteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
