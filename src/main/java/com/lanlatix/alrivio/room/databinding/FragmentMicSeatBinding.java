/*
 * Wraps a layout whose FrameLayout root is the only view held. No children are looked up, so
 * callers work with the root itself, reached through the public field or getRoot.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_mic_seat: the seat area, whose container holds the current seats template.
 */
public final class FragmentMicSeatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentMicSeatBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is attached below only when attachToParent is
    // true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_mic_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicSeatBinding bind(@NonNull View rootView) {
    // With no ids to resolve, the only checks are this null test and the cast below, which throws
    // ClassCastException for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentMicSeatBinding((FrameLayout) rootView);
  }
}
