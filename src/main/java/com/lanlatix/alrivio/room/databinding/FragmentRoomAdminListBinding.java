/*
 * Binds the room admin list: a ConstraintLayout root with an admin count text, a RecyclerView, an
 * empty-state view, and an add button that is a TextView. inflate creates the view tree and passes
 * it to bind, which resolves the four children in that order. bind returns an instance only when
 * all four were found; otherwise it throws with the missing id's name.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * ViewBinding for fragment_room_admin_list: the room's admin list: count, list, empty state and the add button.
 */
public final class FragmentRoomAdminListBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can reach it either way.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adminNumText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  /**
   * A TextView rather than a Button. The generic lookup casts to this declared type, so a widget
   * of an unrelated class under this id would throw ClassCastException.
   */
  @NonNull
  public final TextView addAdminButton;

  public FragmentRoomAdminListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adminNumText, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView emptyView, @NonNull TextView addAdminButton) {
    this.rootView = rootView;
    this.adminNumText = adminNumText;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.addAdminButton = addAdminButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout params. addView below runs only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomAdminListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the first id not found.
      // For example, it holds R.id.emptyView when the list is present but the empty view is not.
      id = R.id.adminNumText;
      TextView adminNumText = ViewBindings.findChildViewById(rootView, id);
      if (adminNumText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.addAdminButton;
      TextView addAdminButton = ViewBindings.findChildViewById(rootView, id);
      if (addAdminButton == null) {
        break missingId;
      }

      return new FragmentRoomAdminListBinding((ConstraintLayout) rootView, adminNumText, recyclerView, emptyView, addAdminButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
