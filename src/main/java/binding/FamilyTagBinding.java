/*
 * Binds a tag layout whose views are inflated straight into the caller's container, giving its tag
 * image and top text. inflate adds the layout to parent and passes parent to bind, so the root of
 * the binding is parent itself, which must be a ConstraintLayout for the cast in bind to succeed.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a family tag's picture and its place text, merged into the tag view.
 */
public final class FamilyTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView tagIv;

  @NonNull
  public final WenextTextView tvTop;

  private FamilyTagBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView tagIv, @NonNull WenextTextView tvTop) {
    this.rootView = rootView;
    this.tagIv = tagIv;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The two-argument form attaches the views to parent and returns parent, so bind searches
    // parent rather than a separate new root; attachToParent is not consulted on this path.
    inflater.inflate(R.layout.family_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static FamilyTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_iv;
      NetworkImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }
      // A missing tv_top, after tag_iv was found, leaves id at R.id.tv_top for the message below.
      id = R.id.tv_top;
      WenextTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }
      return new FamilyTagBinding((ConstraintLayout) rootView, tagIv, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
