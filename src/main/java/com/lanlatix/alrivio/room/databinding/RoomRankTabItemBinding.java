/*
 * Binds the inflated room_rank_tab_item layout to its title text view, for one tab of a ranking
 * tab strip. inflate creates the tree detached, attaches it to the parent only on request, and
 * passes the root to bind. bind looks up the title by id and throws a NullPointerException naming
 * the resource if it is absent. It casts the root to ConstraintLayout.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for room_rank_tab_item: the title of one contribution board tab.
 */
public final class RoomRankTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public RoomRankTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRankTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRankTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so the root that bind receives is this item's
    // root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.room_rank_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRankTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // The search covers rootView's subtree, so the id only has to be unique inside this item.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RoomRankTabItemBinding((ConstraintLayout) rootView, title);
    }
    // Only a missing title gets here; the message names R.id.title by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
