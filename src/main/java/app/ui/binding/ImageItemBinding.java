/*
 * Gives typed access to an image grid item inside a ConstraintLayout: the network image, a GIF tag
 * icon, a count label, a check-area view and a mask view. bind looks up the five children in a
 * fixed order and builds the holder only when every one is present. inflate creates the item
 * layout and forwards it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView imageIv;

  @NonNull
  public final AppCompatImageView ivGifTag;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final View vCheckArea;

  @NonNull
  public final View vMask;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageIv,
      @NonNull AppCompatImageView ivGifTag, @NonNull AppCompatTextView tvCount,
      @NonNull View vCheckArea, @NonNull View vMask) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.ivGifTag = ivGifTag;
    this.tvCount = tvCount;
    this.vCheckArea = vCheckArea;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View view) {
    // Updated before each lookup, so when a check fails it still holds the failing ID. For
    // example, if imageIv and ivGifTag resolve but tv_count does not, i is R.id.tv_count and the
    // message names that resource.
    int i;
    i = R.id.imageIv;
    NetworkImageView imageIv = ViewBindings.findChildViewById(view, i);
    if (imageIv != null) {
      i = R.id.iv_gif_tag;
      AppCompatImageView ivGifTag = ViewBindings.findChildViewById(view, i);
      if (ivGifTag != null) {
        i = R.id.tv_count;
        AppCompatTextView tvCount = ViewBindings.findChildViewById(view, i);
        if (tvCount != null) {
          i = R.id.v_check_area;
          View vCheckArea = ViewBindings.findChildViewById(view, i);
          if (vCheckArea != null) {
            i = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(view, i);
            if (vMask != null) {
              return new ImageItemBinding((ConstraintLayout) view, imageIv, ivGifTag, tvCount, vCheckArea, vMask);
            }
          }
        }
      }
    }
    // Reached whenever any lookup returned null; getResourceName turns the numeric ID into its
    // full resource name for the message.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
