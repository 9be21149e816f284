/*
 * Gives typed access to the seat invite sheet: a search EditText, a member RecyclerView, a
 * RelativeLayout and a FrameLayout, under a ConstraintLayout root. Unlike the bindings built on
 * com.lanlatix.alrivio.R, it takes its layout and ids from com.lanlatix.alrivio.room.R. It offers
 * only the three-argument inflate, and its constructor is private, so bind is the only way to
 * create an instance. bind resolves the four children in a fixed order and throws on the first
 * missing one.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * Binding of the seat invite sheet: the member search box with its clear button and the member list.
 */
public final class FragmentSeatInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a RelativeLayout, so the view under rl_del must be that class or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final RelativeLayout rlDel;

  /**
   * Held as a FrameLayout. The same class rule applies to the view under slid_up_panel.
   */
  @NonNull
  public final FrameLayout slidUpPanel;

  /**
   * Private, so every instance passes through bind's null checks and no field can be null.
   */
  private FragmentSeatInviteBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDel, @NonNull FrameLayout slidUpPanel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.rlDel = rlDel;
    this.slidUpPanel = slidUpPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must always choose parent and attachToParent. Passing null with false gives an
   * unattached root with no parent-derived layout params.
   */
  @NonNull
  public static FragmentSeatInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind expects. Attaching is
    // done below only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seat_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatInviteBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: et_search, recycler_view, rl_del, slid_up_panel. The first null leaves the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.slid_up_panel;
      FrameLayout slidUpPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidUpPanel == null) {
        break missingId;
      }

      return new FragmentSeatInviteBinding((ConstraintLayout) rootView, etSearch, recyclerView, rlDel, slidUpPanel);
    }
    // Example: if et_search and recycler_view are found but rl_del is not, the message ends with
    // package:id/rl_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
