/*
 * Binds one contribution_rank_item row to typed fields. inflate builds the row, adds it to the
 * parent only on request, then calls bind. bind looks up the avatar, name, rank and value views in
 * that order and stops at the first one missing, throwing a NullPointerException that names its
 * resource. The root must be a ConstraintLayout, because bind casts it.
 */
package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * Binding of one row of a PK side's contribution board.
 */
public final class ContributionRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatTextView valueTv;

  private ContributionRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv,
      @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView rankTv,
      @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.rankTv = rankTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributionRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributionRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached and added by hand, so the returned root is the row itself. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.contribution_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributionRankItemBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up, so the error message can name the missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // All four views were found. A root of another type throws ClassCastException here.
      return new ContributionRankItemBinding((ConstraintLayout) rootView, avatarIv, nameTv, rankTv, valueTv);
    }
    // This is reached only by breaking out of the block above when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
