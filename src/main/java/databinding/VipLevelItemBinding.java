/*
 * Binds the vip_level_item layout: a FrameLayout root holding one NetworkImageView. inflate builds
 * the layout and bind looks the image up. If the image is absent, bind throws a
 * NullPointerException that names iv_vip_level.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class VipLevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivVipLevel;

  private VipLevelItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivVipLevel) {
    this.rootView = rootView;
    this.ivVipLevel = ivVipLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the root is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.vip_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_vip_level;
      NetworkImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new VipLevelItemBinding((FrameLayout) rootView, ivVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
