/*
 * Gives typed references to the room supporter search layout's views. inflate builds the layout
 * and hands its root to bind, which finds each required child by id and wraps them all in one
 * instance. Callers then reach the views through the fields, and getRoot returns the root
 * LinearLayout.
 */
package com.lanlatix.alrivio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.search.R;

/**
 * ViewBinding for dialog_room_support_add_user: the room supporter search: back, the ID field with its hint and clear, search, the results and their empty view.
 */
public final class DialogRoomSupportAddUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  /**
   * Takes the views bind has already found; every argument is expected to be non-null.
   */
  public DialogRoomSupportAddUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull EditText etSearch, @NonNull TextView tvHint, @NonNull ImageView btnClear, @NonNull TextView btnSearch, @NonNull RecyclerView rvResult, @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.tvHint = tvHint;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.rvResult = rvResult;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSupportAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. When
    // attachToParent is true, the root is added next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_room_support_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSupportAddUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before checking its view, so a break leaves id naming the first missing
    // view. The labelled block then skips the return and falls through to the throw.
    missingId: {
      id = R.id.btn_back;
      // Views are looked up among rootView's descendants in the order back, field, hint, clear,
      // search, results, empty view.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The root is cast here, so a layout whose root is not a LinearLayout fails with a
      // ClassCastException.
      return new DialogRoomSupportAddUserBinding((LinearLayout) rootView, btnBack, etSearch, tvHint, btnClear, btnSearch, rvResult, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with no btn_clear throws with btn_clear's full resource name, and
    // later ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
