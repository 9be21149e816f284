/*
 * Gives typed access to the online member page: the search field, its clear icon, the count label
 * and the member list under a ConstraintLayout root. inflate builds the view tree from
 * fragment_room_online_user and delegates to bind. bind looks up each of the four children by id
 * in a fixed order and stops at the first one that is absent.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_room_online_user: the search field with its clear icon, the online count and the member list.
 */
public final class FragmentRoomOnlineUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconCancelClose;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final RecyclerView rvOnlineUser;

  public FragmentRoomOnlineUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull ImageView iconCancelClose, @NonNull TextView tvOnlineCount, @NonNull RecyclerView rvOnlineUser) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconCancelClose = iconCancelClose;
    this.tvOnlineCount = tvOnlineCount;
    this.rvOnlineUser = rvOnlineUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false keeps the returned view the layout root
    // and still gives it parent's layout params. The manual addView then attaches it only on
    // request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomOnlineUserBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the error after the block can report which child
    // failed.
    int id;
    // Lookups run in the order et_search, icon_cancel_close, tv_online_count, rv_online_user. When
    // several are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_cancel_close;
      ImageView iconCancelClose = ViewBindings.findChildViewById(rootView, id);
      if (iconCancelClose == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.rv_online_user;
      RecyclerView rvOnlineUser = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineUser == null) {
        break missingId;
      }

      return new FragmentRoomOnlineUserBinding((ConstraintLayout) rootView, etSearch, iconCancelClose, tvOnlineCount, rvOnlineUser);
    }
    // Example: if et_search is present but icon_cancel_close is not, id is R.id.icon_cancel_close
    // and the exception message ends with package:id/icon_cancel_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
