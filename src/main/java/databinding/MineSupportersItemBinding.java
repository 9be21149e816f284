/*
 * Binds the two child views of the item_mine_supporters layout, a text view and a list, to fields
 * a caller can use directly. A caller goes through inflate and then bind, or calls bind alone on
 * an existing tree. The lookups run in order, and the first missing view aborts with an exception
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_mine_supporters: the supporters row of the couple tab: up to five supporters, or a note when there are none.
 */
public final class MineSupportersItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView rvSupporters;

  /**
   * Stores the views as given without checking them; only bind verifies that they exist.
   */
  public MineSupportersItemBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv, @NonNull RecyclerView rvSupporters) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.rvSupporters = rvSupporters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSupportersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSupportersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends LayoutParams here. It must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_mine_supporters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSupportersItemBinding bind(@NonNull View rootView) {
    int id;
    // If empty_tv is absent, the break leaves id at R.id.empty_tv and rv_supporters is never
    // searched.
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.rv_supporters;
      RecyclerView rvSupporters = ViewBindings.findChildViewById(rootView, id);
      if (rvSupporters == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new MineSupportersItemBinding((LinearLayout) rootView, emptyTv, rvSupporters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
