/*
 * Binds the overlap_avatars layout, a ConstraintLayout root with three NetworkImageView children,
 * avatar1 to avatar3. Inflation goes through bind, which finds all three by id and throws naming
 * the first missing one, so every field is set whenever an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Up to three avatars that overlap one another, hidden until given a url.
 */
public final class OverlapAvatarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields match the layout ids one to one: avatar1 is id avatar1, and so on for the other
   * two.
   */
  @NonNull
  public final NetworkImageView avatar1;

  @NonNull
  public final NetworkImageView avatar2;

  @NonNull
  public final NetworkImageView avatar3;

  private OverlapAvatarsBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar1, @NonNull NetworkImageView avatar2, @NonNull NetworkImageView avatar3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlapAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlapAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; the parent, if given,
    // supplies layout params.
    View root = inflater.inflate(R.layout.overlap_avatars, parent, false);
    // Attaching by hand needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlapAvatarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run avatar1, avatar2, avatar3; with avatar2 and avatar3 both absent, only
      // avatar2 is reported.
      id = R.id.avatar1;
      NetworkImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      NetworkImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      NetworkImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new OverlapAvatarsBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
