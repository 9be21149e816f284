/*
 * Holds the couple board head's FrameLayout root and the ll_top LinearLayout inside it. inflate
 * builds that layout, and bind looks up ll_top, returning the pair or throwing with the id's
 * resource name when it is absent.
 */
package gg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Binding for the head of a couple board.
 */
public final class ItemCoupleRankTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ll_top is the only view looked up, so it is the only one whose absence makes bind fail.
   */
  @NonNull
  public final LinearLayout llTop;

  private ItemCoupleRankTopBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoupleRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoupleRankTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoupleRankTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new ItemCoupleRankTopBinding((FrameLayout) rootView, llTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
