/*
 * Binds a leaderboard tab made of its name text and an underline view inside a LinearLayout root
 * from item_rank_tab. The inflate overloads inflate the layout and pass it to bind, which requires
 * tab_name and then tab_line and throws a NullPointerException naming whichever is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for a time tab of the leaderboards: its name and underline.
 */
public final class ItemRankTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabName;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup for tab_line.
   */
  @NonNull
  public final View tabLine;

  private ItemRankTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabName, @NonNull View tabLine) {
    this.rootView = rootView;
    this.tabName = tabName;
    this.tabLine = tabLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.item_rank_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemRankTabBinding((LinearLayout) rootView, tabName, tabLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
