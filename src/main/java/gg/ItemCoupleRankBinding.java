/*
 * Gives a couple board row's views to whoever fills it: the rank text, each partner's avatar and
 * name as an A and a B pair, and the score, all under a LinearLayout root. inflate makes the row
 * and hands it to bind. bind resolves six ids in a fixed order and builds the binding only when
 * all are present; otherwise it throws, naming the first missing one.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a couple on a couple board.
 */
public final class ItemCoupleRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tv_rank and tv_score ids are looked up only within this row's own tree, so other layouts
   * that use the same ids don't clash.
   */
  @NonNull
  public final TextView tvRank;

  @NonNull
  public final NetworkImageView ivAvatarA;

  @NonNull
  public final TextView tvNameA;

  @NonNull
  public final NetworkImageView ivAvatarB;

  @NonNull
  public final TextView tvNameB;

  @NonNull
  public final TextView tvScore;

  private ItemCoupleRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank, @NonNull NetworkImageView ivAvatarA, @NonNull TextView tvNameA, @NonNull NetworkImageView ivAvatarB, @NonNull TextView tvNameB, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.ivAvatarA = ivAvatarA;
    this.tvNameA = tvNameA;
    this.ivAvatarB = ivAvatarB;
    this.tvNameB = tvNameB;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoupleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the row to parent right away. With false, the row is built with
   * parent's layout params but left unattached. In both cases the row's root is returned.
   */
  @NonNull
  public static ItemCoupleRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoupleRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar_a;
      NetworkImageView ivAvatarA = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarA == null) {
        break missingId;
      }

      id = R.id.tv_name_a;
      TextView tvNameA = ViewBindings.findChildViewById(rootView, id);
      if (tvNameA == null) {
        break missingId;
      }

      id = R.id.iv_avatar_b;
      NetworkImageView ivAvatarB = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarB == null) {
        break missingId;
      }

      id = R.id.tv_name_b;
      TextView tvNameB = ViewBindings.findChildViewById(rootView, id);
      if (tvNameB == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Every view above is non-null here; the cast needs the row's root to be a LinearLayout.
      return new ItemCoupleRankBinding((LinearLayout) rootView, tvRank, ivAvatarA, tvNameA, ivAvatarB, tvNameB, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
