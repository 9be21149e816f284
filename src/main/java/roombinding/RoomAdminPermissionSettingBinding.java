/*
 * Binds room_admin_permission_setting, a ConstraintLayout screen with a CommonTopBar and a
 * RecyclerView. inflate creates the tree and forwards it to bind, which finds toolbar and
 * recycler_view in that order. The first one missing ends the lookups, and the method throws
 * naming its id.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * ViewBinding for room_admin_permission_setting: the top bar and the list of an admin's permissions.
 */
public final class RoomAdminPermissionSettingBinding implements ViewBinding {
  /**
   * Private; reach the root through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private constructor, so every instance comes from bind with both children already found.
   */
  private RoomAdminPermissionSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAdminPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAdminPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated screen itself; attaching, when asked,
    // follows by hand.
    View root = inflater.inflate(R.layout.room_admin_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAdminPermissionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      CommonTopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new RoomAdminPermissionSettingBinding((ConstraintLayout) rootView, toolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
