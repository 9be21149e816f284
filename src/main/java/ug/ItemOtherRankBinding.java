/*
 * Wraps one contribution-row layout in final fields for eight child views, so each child is looked
 * up once and then reached directly. Both inflate overloads funnel into bind, which resolves every
 * child in a fixed order and either returns a complete binding or throws. The fields are final, so
 * a binding stays tied to the single view tree it was built from.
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
 * ViewBinding for item_other_rank: a row of the room's contribution board below the top three: rank, user and the coins given.
 */
public final class ItemOtherRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rankTv;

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

  public ItemOtherRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rankTv, @NonNull NetworkImageView avatarIv, @NonNull AppCompatTextView nameTv, @NonNull TextView coinsTv, @NonNull LevelView levelView, @NonNull ImageView officialView, @NonNull FamilyLogoView familyLogoView, @NonNull MedalProfileView vMedalProfile) {
    this.rootView = rootView;
    this.rankTv = rankTv;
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
  public static ItemOtherRankBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the row root's layout_ attributes are dropped by LayoutInflater.
    // Callers that need those attributes kept pass the parent through the three-argument form
    // instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply matching layout params
    // without adding the view. addView runs only when attachToParent is true, and in that case the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_other_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before searching, so on failure id names exactly the view that was
    // missing. Checks run from rank_tv through v_medal_profile, and only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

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
      // Each local's declared type fixes the generic return of findChildViewById. If a view under
      // this id has an incompatible class, the assignment throws ClassCastException rather than
      // reaching the missing-view path.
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

      // The cast requires the layout's root to be a ConstraintLayout. Binding a tree with another
      // root type throws ClassCastException here instead of the NullPointerException below.
      return new ItemOtherRankBinding((ConstraintLayout) rootView, rankTv, avatarIv, nameTv, coinsTv, levelView, officialView, familyLogoView, vMedalProfile);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
