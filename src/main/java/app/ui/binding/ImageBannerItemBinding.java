/*
 * Holds the banner item's root ConstraintLayout and its network image view, and bind resolves the
 * image by ID. inflate always inflates detached, so the parent only supplies layout parameters,
 * and it attaches the view itself when asked.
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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class ImageBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  public ImageBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerItemBinding bind(@NonNull View view) {
    int i;
    i = R.id.icon;
    NetworkImageView icon = ViewBindings.findChildViewById(view, i);
    if (icon == null) {
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new ImageBannerItemBinding((ConstraintLayout) view, icon);
  }

  @NonNull
  public static ImageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps LayoutInflater from attaching the view. addView below does that
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
