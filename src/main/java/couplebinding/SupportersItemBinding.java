/*
 * Binds item_couple_supporter: a FrameLayout root holding a single iv_avatar image for one
 * supporter. Both inflate overloads route through bind, which finds iv_avatar under the root and
 * throws if it is missing, so every binding returned carries a non-null avatar view.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_couple_supporter: one supporter's avatar.
 */
public final class SupportersItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  public SupportersItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_supporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same id as the friend cell's avatar. The lookup searches only below this root,
      // so each binding finds the view of its own layout.
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new SupportersItemBinding((FrameLayout) rootView, ivAvatar);
    }
    // Reached only when iv_avatar is absent; the id's resource name is put into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
