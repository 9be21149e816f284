/*
 * Binds layout_rank_top_three to sixteen child views: five sets of three fields suffixed 1 to 3
 * (avatar, nickname, value text, flag image and live mark), plus viewBottom. inflate creates the
 * tree and calls bind. bind resolves all sixteen ids and builds the binding only when each one is
 * present, so any instance has every field set.
 */
package databinding;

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
import com.lanlatix.alrivio.rank.view.RankLiveMark;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the podium of a leaderboard page: the first three users.
 */
public final class LayoutRankTopThreeBinding implements ViewBinding {
  /**
   * Private; the LinearLayout root is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar1;

  @NonNull
  public final NetworkImageView ivAvatar2;

  @NonNull
  public final NetworkImageView ivAvatar3;

  /**
   * The nicknames and values are six separate TextViews, so each text is set on its own.
   */
  @NonNull
  public final TextView tvNickname1;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final TextView tvNickname3;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final NetworkImageView ivNationalFlag1;

  @NonNull
  public final NetworkImageView ivNationalFlag2;

  @NonNull
  public final NetworkImageView ivNationalFlag3;

  /**
   * RankLiveMark is an app view from the rank package; bind only checks that each of the three
   * marks exists, not whether it is shown.
   */
  @NonNull
  public final RankLiveMark liveMark1;

  @NonNull
  public final RankLiveMark liveMark2;

  @NonNull
  public final RankLiveMark liveMark3;

  /**
   * A plain View with no numeric suffix; it is the last id that bind looks up.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind. The argument order matches the field order, with
   * the root first.
   */
  private LayoutRankTopThreeBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivAvatar1, @NonNull NetworkImageView ivAvatar2, @NonNull NetworkImageView ivAvatar3, @NonNull TextView tvNickname1, @NonNull TextView tvNickname2, @NonNull TextView tvNickname3, @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3, @NonNull NetworkImageView ivNationalFlag1, @NonNull NetworkImageView ivNationalFlag2, @NonNull NetworkImageView ivNationalFlag3, @NonNull RankLiveMark liveMark1, @NonNull RankLiveMark liveMark2, @NonNull RankLiveMark liveMark3, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvNickname3 = tvNickname3;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.ivNationalFlag1 = ivNationalFlag1;
    this.ivNationalFlag2 = ivNationalFlag2;
    this.ivNationalFlag3 = ivNationalFlag3;
    this.liveMark1 = liveMark1;
    this.liveMark2 = liveMark2;
    this.liveMark3 = liveMark3;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankTopThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params. The podium is added to parent below, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_rank_top_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankTopThreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go by kind, not by suffix: all three avatars, then the nicknames, values, flags and
    // live marks, then view_bottom. The first missing one stops the block with id still holding
    // its value.
    missingId: {
      id = R.id.iv_avatar1;
      NetworkImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      NetworkImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      NetworkImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.tv_nickname1;
      TextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname2;
      TextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname3;
      TextView tvNickname3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      // If tv_value2 were absent, the avatars, nicknames and tv_value1 would already have been
      // found. The block breaks here, and the message names id/tv_value2 even if later views are
      // also missing.
      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag1;
      NetworkImageView ivNationalFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag2;
      NetworkImageView ivNationalFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag3;
      NetworkImageView ivNationalFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag3 == null) {
        break missingId;
      }

      id = R.id.live_mark1;
      RankLiveMark liveMark1 = ViewBindings.findChildViewById(rootView, id);
      if (liveMark1 == null) {
        break missingId;
      }

      id = R.id.live_mark2;
      RankLiveMark liveMark2 = ViewBindings.findChildViewById(rootView, id);
      if (liveMark2 == null) {
        break missingId;
      }

      id = R.id.live_mark3;
      RankLiveMark liveMark3 = ViewBindings.findChildViewById(rootView, id);
      if (liveMark3 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // All sixteen child views were found. The root is cast to LinearLayout, so a layout whose
      // top view has another type fails here with ClassCastException.
      return new LayoutRankTopThreeBinding((LinearLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3, tvNickname1, tvNickname2, tvNickname3, tvValue1, tvValue2, tvValue3, ivNationalFlag1, ivNationalFlag2, ivNationalFlag3, liveMark1, liveMark2, liveMark3, viewBottom);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
