/*
 * Wraps an already inflated preview layout. There is no inflate here, so callers pass bind a view
 * they created. bind finds the single FusionPreviewImageView child under iv_photo and pairs it
 * with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.imageview.FusionPreviewImageView;

public final class FusionPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FusionPreviewImageView photoPreview;

  public FusionPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FusionPreviewImageView photoPreview) {
    this.rootView = rootView;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FusionPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      FusionPreviewImageView photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. Any other view type fails
      // with ClassCastException rather than with the missing-ID error below.
      return new FusionPreviewBinding((ConstraintLayout) rootView, photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
