/*
 * Binds the empty-seat operation sheet: a close button and a RecyclerView under a LinearLayout
 * root. inflate loads fragment_seat_empty_owner_operate and calls bind. bind resolves the two
 * children by id and throws on the first one that is missing.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_seat_empty_owner_operate: the owner's operation sheet of an empty seat.
 */
public final class FragmentSeatEmptyOwnerOperateBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, not a ConstraintLayout, and getRoot returns that narrower
   * type. bind's cast fails with ClassCastException if the layout root is anything else.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvOperate;

  public FragmentSeatEmptyOwnerOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull RecyclerView rvOperate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvOperate = rvOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatEmptyOwnerOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeatEmptyOwnerOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params while keeping
    // inflate's return value the root itself. The manual addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_seat_empty_owner_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatEmptyOwnerOperateBinding bind(@NonNull View rootView) {
    int id;
    // btn_close is checked before rv_operate, and the block is left at the first null. id then
    // holds that id for the error message.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_operate;
      RecyclerView rvOperate = ViewBindings.findChildViewById(rootView, id);
      if (rvOperate == null) {
        break missingId;
      }

      return new FragmentSeatEmptyOwnerOperateBinding((LinearLayout) rootView, btnClose, rvOperate);
    }
    // Example: a layout without rv_operate produces a message ending in package:id/rv_operate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
