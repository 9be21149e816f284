/*
 * Gives typed access to ten child views of one top-three user cell, adding a rank image and two
 * honour containers to the fields ItemOtherRankBinding also has. Control runs from either inflate
 * overload into bind. bind checks the ids one at a time and builds the binding only after all ten
 * are found, so a caller holding a binding can use every field without null checks. Constructor
 * parameters follow the same order as the lookups in bind.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyLogoView;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_top_rank_user: one of the board's top three users: rank badge, avatar, name, coins and the two honour rows.
 */
public final class ItemTopRankUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rankIv;

  /**
   * Both honour rows are typed as ConstraintLayout. A layout that declares another view class
   * under cl_honor1 or cl_honor2 fails with ClassCastException at bind's assignment, not with the
   * missing-view message.
   */
  @NonNull
  public final ConstraintLayout clHonor1;

  @NonNull
  public final ConstraintLayout clHonor2;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final ImageView officialView;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final MedalProfileView vMedalProfile;

  public ItemTopRankUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rankIv, @NonNull ConstraintLayout clHonor1, @NonNull ConstraintLayout clHonor2, @NonNull NetworkImageView avatarIv, @NonNull AppCompatTextView nameTv, @NonNull TextView coinsTv, @NonNull LevelView levelView, @NonNull ImageView officialView, @NonNull FamilyLogoView familyLogoView, @NonNull MedalProfileView vMedalProfile) {
    this.rootView = rootView;
    this.rankIv = rankIv;
    this.clHonor1 = clHonor1;
    this.clHonor2 = clHonor2;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.coinsTv = coinsTv;
    this.levelView = levelView;
    this.officialView = officialView;
    this.familyLogoView = familyLogoView;
    this.vMedalProfile = vMedalProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Here the parent is null, so the cell root's layout_ attributes are dropped by
    // LayoutInflater. Passing the parent through the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params. Adding to the parent
    // happens separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopRankUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from rank_iv to v_medal_profile, and id is reassigned before each one. For
    // example, if both cl_honor2 and name_tv are absent, the exception names cl_honor2 because it
    // is checked first.
    missingId: {
      id = R.id.rank_iv;
      ImageView rankIv = ViewBindings.findChildViewById(rootView, id);
      if (rankIv == null) {
        break missingId;
      }

      id = R.id.cl_honor1;
      ConstraintLayout clHonor1 = ViewBindings.findChildViewById(rootView, id);
      if (clHonor1 == null) {
        break missingId;
      }

      id = R.id.cl_honor2;
      ConstraintLayout clHonor2 = ViewBindings.findChildViewById(rootView, id);
      if (clHonor2 == null) {
        break missingId;
      }

      // These six ids are the same R constants that ItemOtherRankBinding looks up, so both row
      // types expose matching fields for the avatar, name, coins, level, official mark and family
      // logo.
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.official_view;
      ImageView officialView = ViewBindings.findChildViewById(rootView, id);
      if (officialView == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root class makes this cast throw
      // ClassCastException after all lookups have succeeded.
      return new ItemTopRankUserBinding((ConstraintLayout) rootView, rankIv, clHonor1, clHonor2, avatarIv, nameTv, coinsTv, levelView, officialView, familyLogoView, vMedalProfile);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the layout id. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
