/*
 * Wraps one page of the room rank screen: a date label with its switch button above a
 * pull-to-refresh list, under a ConstraintLayout root. inflate loads fragment_room_rank and passes
 * the root to bind. bind resolves the four children by id and either returns a fully filled
 * binding or throws with the name of the first id it could not find.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for fragment_room_rank: one page of the room's contribution board: the period label and its switch button over the refreshable list.
 */
public final class FragmentRoomRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView switchDateButton;

  /**
   * Pull-to-refresh container from the scwang SmartRefreshLayout library. recyclerView is found by
   * its own id rather than through this field, so the binding does not depend on how the two are
   * nested.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentRoomRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText, @NonNull ImageView switchDateButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.switchDateButton = switchDateButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs. Attachment
    // happens afterwards only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRankBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds the failing id, which the code after the block turns
    // into a resource name.
    int id;
    // Checked in the order date_text, switch_date_button, refresh_layout, recycler_view, and left
    // at the first null. The constructor call runs only when every lookup succeeded.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.switch_date_button;
      ImageView switchDateButton = ViewBindings.findChildViewById(rootView, id);
      if (switchDateButton == null) {
        break missingId;
      }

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

      return new FragmentRoomRankBinding((ConstraintLayout) rootView, dateText, switchDateButton, refreshLayout, recyclerView);
    }
    // Example: with date_text and switch_date_button present but refresh_layout absent, the
    // message names package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
