/*
 * Holds the inflated item_couple_add_friend view, whose FrameLayout root has no child that the
 * binding looks up. Callers either inflate through one of the two inflate overloads, which both
 * end in bind, or wrap a view they already inflated with bind.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_couple_add_friend: the cell that unlocks one more friend place.
 */
public final class CoupleAddFriendItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CoupleAddFriendItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleAddFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleAddFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams made for it. Attaching happens by
    // hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_couple_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleAddFriendItemBinding bind(@NonNull View rootView) {
    return new CoupleAddFriendItemBinding((FrameLayout) rootView);
  }
}
