/*
 * Binds one upload item layout that holds an add placeholder container and a photo container,
 * along with a delete icon and a network image. inflate creates item_upload_file, optionally
 * attaches it, and passes it to bind. bind looks up the four children in order and fails on the
 * first one missing. Which container is visible is not decided here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class UploadFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final NetworkImageView photoImage;

  public UploadFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clPhoto,
      @NonNull AppCompatImageView deleteIcon, @NonNull NetworkImageView photoImage) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.deleteIcon = deleteIcon;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always gets the
    // item's own root. Inflating with attach set to true would instead return the parent.
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // iv_photo is also bound by the preview layout as a different view type. The generic lookup
      // takes its type from this assignment, so this layout must hold a NetworkImageView under
      // that ID or the assignment fails with ClassCastException.
      id = R.id.iv_photo;
      NetworkImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      return new UploadFileItemBinding((ConstraintLayout) rootView, clAdd, clPhoto, deleteIcon,
          photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
