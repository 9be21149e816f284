/*
 * Gives typed access to the rocket record dialog's close button, its SmartRefreshLayout and its
 * record list. inflate builds the layout and passes its root to bind. bind finds each child by id,
 * throws a NullPointerException naming the first missing one, and otherwise wraps the root as a
 * LinearLayout.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for dialog_rocket_record
 */
public final class DialogRocketRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecord;

  private DialogRocketRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRocketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root stays detached and its layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view as the layout root that bind expects; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_rocket_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketRecordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search the whole subtree below the root, so rv_record is found even if it sits
    // inside refresh_layout; the first null lookup jumps past the constructor.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRocketRecordBinding((LinearLayout) rootView, btnClose, refreshLayout, rvRecord);
    }
    // `id` holds the lookup that failed, so the message names it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
