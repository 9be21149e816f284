/*
 * Builds typed references to a video cell. Both inflate overloads end in bind, which requires the
 * cover image and the duration text by id and builds the binding only when both exist. A missing
 * child produces a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a video cell of the picker: the cover and the duration.
 */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final AppCompatTextView durationText;

  private VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverIv, @NonNull AppCompatTextView durationText) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the cell comes back free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards only when attachToParent is true. A null
    // parent in that case fails at addView.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw. id keeps the id last
    // tried, so with cover_iv found and duration_text absent, the message names duration_text.
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown.
      return new VideoItemBinding((ConstraintLayout) rootView, coverIv, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
