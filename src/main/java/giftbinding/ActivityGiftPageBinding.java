/*
 * Binds the gift activity page layout, whose FrameLayout root holds the rv_gift_list RecyclerView,
 * the only view it looks up. inflate creates the layout, and bind resolves that list, returning
 * the binding or throwing with the id's name when it is missing.
 */
package giftbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the gifts of one gift activity: a title row and the activity's gifts.
 */
public final class ActivityGiftPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGiftList;

  private ActivityGiftPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvGiftList) {
    this.rootView = rootView;
    this.rvGiftList = rvGiftList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; passing false here keeps the page root as
    // the returned view.
    View root = inflater.inflate(R.layout.layout_activity_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_gift_list;
      RecyclerView rvGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftList == null) {
        break missingId;
      }

      // Needs the page root to be a FrameLayout and rvGiftList to be a RecyclerView, else the
      // casts throw ClassCastException.
      return new ActivityGiftPageBinding((FrameLayout) rootView, rvGiftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
