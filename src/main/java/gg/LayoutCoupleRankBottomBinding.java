/*
 * Holds the views of the bar showing the user's own couple, under a ConstraintLayout root. These
 * are the rank, each partner's avatar, name and live mark (split into male and female fields), a
 * heart animation and the score. It can be inflated alone or bound from a view already in a larger
 * tree, as CoupleRankListBinding does for its couple_rank_bottom child. bind checks nine ids in a
 * fixed order and throws on the first absent one, so a partial binding is never returned.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the user's own couple under a couple board.
 */
public final class LayoutCoupleRankBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCoupleRank;

  /**
   * bind requires the avatar, name and live mark for both partners, six views in all, so a layout
   * with only one side fails to bind.
   */
  @NonNull
  public final NetworkImageView ivCoupleMale;

  @NonNull
  public final NetworkImageView ivCoupleFemale;

  @NonNull
  public final TextView tvCoupleNameMale;

  @NonNull
  public final TextView tvCoupleNameFemale;

  @NonNull
  public final RankLiveMark liveMarkMale;

  @NonNull
  public final RankLiveMark liveMarkFemale;

  /**
   * An SVGAImageView, so the heart can play an SVGA animation rather than a still image.
   */
  @NonNull
  public final SVGAImageView ivRingHeart;

  @NonNull
  public final TextView tvCoupleScore;

  private LayoutCoupleRankBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCoupleRank, @NonNull NetworkImageView ivCoupleMale, @NonNull NetworkImageView ivCoupleFemale, @NonNull TextView tvCoupleNameMale, @NonNull TextView tvCoupleNameFemale, @NonNull RankLiveMark liveMarkMale, @NonNull RankLiveMark liveMarkFemale, @NonNull SVGAImageView ivRingHeart, @NonNull TextView tvCoupleScore) {
    this.rootView = rootView;
    this.tvCoupleRank = tvCoupleRank;
    this.ivCoupleMale = ivCoupleMale;
    this.ivCoupleFemale = ivCoupleFemale;
    this.tvCoupleNameMale = tvCoupleNameMale;
    this.tvCoupleNameFemale = tvCoupleNameFemale;
    this.liveMarkMale = liveMarkMale;
    this.liveMarkFemale = liveMarkFemale;
    this.ivRingHeart = ivRingHeart;
    this.tvCoupleScore = tvCoupleScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoupleRankBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoupleRankBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root for bind; when
    // attachToParent is set, addView then adds it to parent.
    View root = inflater.inflate(R.layout.layout_couple_rank_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoupleRankBottomBinding bind(@NonNull View rootView) {
    // The id variable is set before each lookup, so on failure it names the view that broke the
    // chain; views already found are dropped.
    int id;
    missingId: {
      id = R.id.tv_couple_rank;
      TextView tvCoupleRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupleRank == null) {
        break missingId;
      }

      id = R.id.iv_couple_male;
      NetworkImageView ivCoupleMale = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleMale == null) {
        break missingId;
      }

      id = R.id.iv_couple_female;
      NetworkImageView ivCoupleFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleFemale == null) {
        break missingId;
      }

      id = R.id.tv_couple_name_male;
      TextView tvCoupleNameMale = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupleNameMale == null) {
        break missingId;
      }

      id = R.id.tv_couple_name_female;
      TextView tvCoupleNameFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupleNameFemale == null) {
        break missingId;
      }

      id = R.id.live_mark_male;
      RankLiveMark liveMarkMale = ViewBindings.findChildViewById(rootView, id);
      if (liveMarkMale == null) {
        break missingId;
      }

      id = R.id.live_mark_female;
      RankLiveMark liveMarkFemale = ViewBindings.findChildViewById(rootView, id);
      if (liveMarkFemale == null) {
        break missingId;
      }

      // For example, if every view but iv_ring_heart exists, the eighth lookup breaks out and
      // skips tv_couple_score, and the message names iv_ring_heart.
      id = R.id.iv_ring_heart;
      SVGAImageView ivRingHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivRingHeart == null) {
        break missingId;
      }

      id = R.id.tv_couple_score;
      TextView tvCoupleScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupleScore == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; when bound through CoupleRankListBinding, the
      // included view must be one too.
      return new LayoutCoupleRankBottomBinding((ConstraintLayout) rootView, tvCoupleRank, ivCoupleMale, ivCoupleFemale, tvCoupleNameMale, tvCoupleNameFemale, liveMarkMale, liveMarkFemale, ivRingHeart, tvCoupleScore);
    }
    // getResourceName turns the int id into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
