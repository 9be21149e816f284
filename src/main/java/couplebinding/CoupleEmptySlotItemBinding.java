/*
 * Wraps item_couple_empty_slot, whose FrameLayout root carries no looked-up children. The
 * one-argument inflate passes no parent and does not attach. The three-argument one can add the
 * root to parent, and both hand the view to bind.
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
 * ViewBinding for item_couple_empty_slot: an unlocked friend place nobody holds yet.
 */
public final class CoupleEmptySlotItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CoupleEmptySlotItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleEmptySlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleEmptySlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_empty_slot, parent, false);
    // The root is added only after inflating without attaching, so a true attachToParent with a
    // null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleEmptySlotItemBinding bind(@NonNull View rootView) {
    return new CoupleEmptySlotItemBinding((FrameLayout) rootView);
  }
}
