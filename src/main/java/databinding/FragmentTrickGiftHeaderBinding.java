/*
 * Wraps the trick gift header layout by its root FrameLayout alone; it exposes no child views, so
 * bind does no id lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;

/**
 * The trick gift header: a fixed note on trick gifts.
 */
public final class FragmentTrickGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTrickGiftHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrickGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrickGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, if asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trick_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrickGiftHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here, the
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentTrickGiftHeaderBinding((FrameLayout) rootView);
  }
}
