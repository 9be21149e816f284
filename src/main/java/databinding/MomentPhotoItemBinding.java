/*
 * Binds the moment_photo_item layout: a FrameLayout root around a single NetworkImageView. inflate
 * builds the view tree and hands its root to bind, which throws a NullPointerException naming
 * iv_photo if that child is absent and otherwise returns an immutable holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import android.widget.FrameLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MomentPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivPhoto;

  private MomentPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but never attaching gives the root the parent's layout params,
    // while the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.moment_photo_item, parent, false);
    // The root is added only when asked, and the parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      NetworkImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast is reached only after iv_photo was found.
      return new MomentPhotoItemBinding((FrameLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
