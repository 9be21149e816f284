/*
 * Keeps direct references to a leaderboard row's seven views under its ConstraintLayout root, so
 * an adapter can fill the row without searching it again. inflate turns item_rank into a view tree
 * and passes it to bind. bind resolves the ids in a fixed order, from bg_view to tv_score, and
 * either builds the binding or throws a NullPointerException naming the first id not found. Fields
 * are final and set only by the private constructor, which only bind calls.
 */
package gg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.rank.view.RankLiveMark;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a row of a leaderboard page.
 */
public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under bg_view.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  /**
   * Named like an image but typed RankLiveMark. The view found under iv_live_status must be that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RankLiveMark ivLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvScore;

  private ItemRankBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView, @NonNull TextView tvRank, @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivNationalFlag, @NonNull RankLiveMark ivLiveStatus, @NonNull TextView tvNickname, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.tvRank = tvRank;
    this.ivAvatar = ivAvatar;
    this.ivNationalFlag = ivNationalFlag;
    this.ivLiveStatus = ivLiveStatus;
    this.tvNickname = tvNickname;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view this layout's root rather than the parent; attaching, if
    // asked, comes next.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out to the throw below, with id still set to that
    // view's id.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.iv_live_status;
      RankLiveMark ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemRankBinding((ConstraintLayout) rootView, bgView, tvRank, ivAvatar, ivNationalFlag, ivLiveStatus, tvNickname, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
