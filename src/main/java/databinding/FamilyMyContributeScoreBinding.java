/*
 * Binds the family_my_contribute_score layout: a FrameLayout root with a SmartRefreshLayout, a
 * RecyclerView and a CommonEmptyErrorView. inflate loads it and passes the root to bind, which
 * finds the three views in that order and throws with the first missing ID. Nothing here switches
 * between the list and the empty view.
 */
package databinding;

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
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for family_my_contribute_score: the own contribution score by day: a pull-to-refresh list, or the empty view.
 */
public final class FamilyMyContributeScoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  /**
   * Public with no checks, while bind is the path that guarantees each view was found.
   */
  public FamilyMyContributeScoreBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMyContributeScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMyContributeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation, and attaching is done next by hand, so
    // bind receives the root. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.family_my_contribute_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMyContributeScoreBinding bind(@NonNull View rootView) {
    int id;
    // The order is refresh_layout, recycler_view, empty_view, and id holds the ID being searched,
    // so when a lookup returns null the message names that view. Example: if only empty_view is
    // missing, the first two are found and the message ends with empty_view's resource name.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // A view with this ID of another class fails here with ClassCastException, not the
      // missing-view exception.
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FamilyMyContributeScoreBinding((FrameLayout) rootView, refreshLayout, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
