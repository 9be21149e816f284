/*
 * Binds an admin list layout: a ConstraintLayout root holding an add button, an empty or error
 * view, a RecyclerView and an admin count text. Only bind is offered, so the tree is inflated
 * elsewhere. bind resolves the four ids in order and throws, naming the first one it cannot find.
 * The fields are final and set once by the private constructor.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binding of fragment_game_room_admin_list.xml: the views its callers use.
 */
public final class FragmentGameRoomAdminListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddAdmin;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView rvAdmin;

  @NonNull
  public final TextView tvAdminNum;

  /**
   * Private, so instances only come from bind with all four views present.
   */
  private FragmentGameRoomAdminListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddAdmin, @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView rvAdmin, @NonNull TextView tvAdminNum) {
    this.rootView = rootView;
    this.btnAddAdmin = btnAddAdmin;
    this.emptyView = emptyView;
    this.rvAdmin = rvAdmin;
    this.tvAdminNum = tvAdminNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRoomAdminListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error can report it after a break.
    int id;
    missingId: {
      id = R.id.btn_add_admin;
      TextView btnAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAdmin == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // findChildViewById returns its result unchecked. If this id sits on a view of another type,
      // the assignment throws ClassCastException instead of the missing-view error.
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_admin;
      RecyclerView rvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_admin_num;
      TextView tvAdminNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNum == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast assumes a ConstraintLayout root.
      return new FragmentGameRoomAdminListBinding((ConstraintLayout) rootView, btnAddAdmin, emptyView, rvAdmin, tvAdminNum);
    }
    // Example: if only tv_admin_num is absent, the three earlier lookups pass and the message
    // names tv_admin_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
