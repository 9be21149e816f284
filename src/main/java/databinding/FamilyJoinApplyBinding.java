/*
 * Binds the family_join_apply layout, a FrameLayout root holding a SmartRefreshLayout and a
 * RecyclerView. inflate loads it and passes the root to bind, which finds the two views by ID and
 * throws naming the first missing one.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for family_join_apply: the applications to join the family: a pull-to-refresh list.
 */
public final class FamilyJoinApplyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public and unchecked, so views passed here skip the null checks bind performs. rootView is
   * exposed as a public field as well as through getRoot.
   */
  public FamilyJoinApplyBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are ignored; the three-argument form with
    // the target container keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind always gets this layout's root. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.family_join_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyJoinApplyBinding bind(@NonNull View rootView) {
    int id;
    // refresh_layout is checked before recycler_view, so if both are absent only refresh_layout is
    // reported.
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

      return new FamilyJoinApplyBinding((FrameLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
