/*
 * Wraps the svip_item view tree, a FrameLayout root with a single NetworkImageView; inflate builds
 * the tree, and bind checks that the image is present before returning the binding.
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

public final class SvipItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView vSVipLevel;

  private SvipItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView vSVipLevel) {
    this.rootView = rootView;
    this.vSVipLevel = vSVipLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.svip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the image view is missing, id still holds its id, and the exception below names it
      // through getResourceName.
      id = R.id.v_s_vip_level;
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SvipItemBinding((FrameLayout) rootView, vSVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
