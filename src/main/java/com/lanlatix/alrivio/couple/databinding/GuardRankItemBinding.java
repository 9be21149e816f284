/*
 * Gives typed access to the four child views of one guard_rank_item row. The inflate overloads
 * build the row and delegate to bind, which looks up rank, avatar, name and value in that order
 * and throws on the first one missing. Since the constructor is private, every instance comes from
 * bind with all four views found.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for guard_rank_item: a guardian below the top three: rank, avatar, name and points.
 */
public final class GuardRankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private GuardRankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guard_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id holding the ID of the first view not
      // found, which the code after the block reports.
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic lookup is typed only by this assignment, so a view of another type under this
      // ID would fail here with a ClassCastException.
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new GuardRankItemBinding((LinearLayout) rootView, tvRank, ivAvatar, tvName, tvValue);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a name of the form
    // package:id/tv_avatar for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
