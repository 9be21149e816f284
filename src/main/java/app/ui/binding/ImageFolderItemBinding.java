/*
 * Binds an image folder row that shows a folder image, a folder name, an image count and a right
 * arrow icon. inflate builds the row from its layout, optionally adds it to the given parent, and
 * passes the new row root to bind. bind resolves the four children and builds the binding. The
 * fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class ImageFolderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView imageCountText;

  @NonNull
  public final NetworkImageView folderImage;

  @NonNull
  public final AppCompatTextView folderNameText;

  @NonNull
  public final ImageView arrowIcon;

  public ImageFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView imageCountText, @NonNull NetworkImageView folderImage,
      @NonNull AppCompatTextView folderNameText, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.imageCountText = imageCountText;
    this.folderImage = folderImage;
    this.folderNameText = folderNameText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; passing false makes inflate return the row root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_image_folder, parent, false);
    // When attachToParent is true, the row is added as the last child of parent before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFolderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // Lookups run in this fixed order, so when several children are missing only the first of them
    // in this order is named in the exception.
    missingId: {
      id = R.id.folder_image_count_tv;
      AppCompatTextView imageCountText = ViewBindings.findChildViewById(rootView, id);
      if (imageCountText == null) {
        break missingId;
      }

      id = R.id.folder_iv;
      NetworkImageView folderImage = ViewBindings.findChildViewById(rootView, id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folder_name_tv;
      AppCompatTextView folderNameText = ViewBindings.findChildViewById(rootView, id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ImageFolderItemBinding((ConstraintLayout) rootView, imageCountText, folderImage,
          folderNameText, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
