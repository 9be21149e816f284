/*
 * Binds the minimized_room_float layout: a FrameLayout with a close image and an avatar
 * NetworkImageView. inflate and bind follow the same lookup-then-construct path as the other
 * bindings. They fail with a NullPointerException that names the first id not found.
 */
package bindings;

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
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for minimized_room_float: the room avatar bubble with its close button.
 */
public final class MinimizedRoomFloatBinding implements ViewBinding {
  /**
   * Public, so the root can be read directly as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final NetworkImageView ivAvatar;

  /**
   * Public, unlike the bind-only constructors of the other bindings. A caller can therefore build
   * an instance from views it already has, with no id check.
   */
  public MinimizedRoomFloatBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
      @NonNull NetworkImageView ivAvatar) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.minimized_room_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimizedRoomFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_view is checked first, so with both views absent the error names close_view.
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new MinimizedRoomFloatBinding((FrameLayout) rootView, closeView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
