/*
 * Binds an image choice item that holds a choice icon and a network image. inflate creates the
 * item from its layout without attaching it, optionally adds it to the parent, and then binds the
 * new view, so a caller gets a ready binding in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class ImageChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final NetworkImageView image;

  public ImageChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout parameters, but it returns
    // the item root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_image_choice, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through the inflater, keeps the bound view equal to the
      // item root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChoiceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.iv_choice;
      ImageView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout for this cast to succeed.
      return new ImageChoiceItemBinding((ConstraintLayout) rootView, choiceIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
