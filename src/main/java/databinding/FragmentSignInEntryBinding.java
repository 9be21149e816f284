/*
 * Holds the sign-in entry layout: its root FrameLayout, the skinned image and the dot view. Both
 * inflate overloads end in bind, which looks the two children up in turn and throws on the first
 * one not found, so a binding never holds a null child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.frame.dot.DotView;

/**
 * Binding of the room list's sign-in entry: its icon and red dot.
 */
public final class FragmentSignInEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkinImageView ivSignIn;

  @NonNull
  public final DotView dotView;

  private FragmentSignInEntryBinding(@NonNull FrameLayout rootView, @NonNull SkinImageView ivSignIn, @NonNull DotView dotView) {
    this.rootView = rootView;
    this.ivSignIn = ivSignIn;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sign_in;
      SkinImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      // id is reassigned before this lookup so that, if the dot view is missing, the error names
      // dot_view rather than iv_sign_in.
      id = R.id.dot_view;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      return new FragmentSignInEntryBinding((FrameLayout) rootView, ivSignIn, dotView);
    }
    // Only the breaks reach here; getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
