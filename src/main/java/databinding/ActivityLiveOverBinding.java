/*
 * Inflates activity_live_over and resolves six children under a ConstraintLayout root: an
 * ImageView, a NetworkImageView, a LinearLayout and three TextViews. inflate creates the tree and
 * passes its root to bind. bind checks the ids in order and either returns a filled instance or
 * throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for activity_live_over: the closed room's owner, the follow button, the countdown and the close button.
 */
public final class ActivityLiveOverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Public, so callers may assemble an instance from parts; bind is the path that first checks
   * each view exists.
   */
  public ActivityLiveOverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull LinearLayout llFollow, @NonNull TextView tvFollow, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.llFollow = llFollow;
    this.tvFollow = tvFollow;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attaching is the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveOverBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it pointing at the missing view;
    // with iv_close absent, no later ids are even looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // All six lookups have passed; the cast still requires the layout root to be a
      // ConstraintLayout.
      return new ActivityLiveOverBinding((ConstraintLayout) rootView, ivClose, ivAvatar, tvName, llFollow, tvFollow, tvCountdown);
    }
    // getResourceName gives the package, type and entry name for id, so the NullPointerException
    // message names the view, e.g. the tv_countdown entry if that one was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
