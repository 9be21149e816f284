/*
 * Holds the level-up dialog's ConstraintLayout root and ten child views found by id. Inflate
 * builds the tree and hands it to bind, which checks the views one by one in a fixed order and
 * throws at the first missing one, so a binding that is returned has every field non-null.
 */
package com.lanlatix.alrivio.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlatix.alrivio.level.R;

/**
 * Binding for dialog_level_upgrade_new, the level-up pop-up: the level medal animation, the new level, the unlocked rewards and the buttons.
 */
public final class DialogLevelUpgradeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView levelUpgradeView;

  @NonNull
  public final TextView levelUpgradeTip;

  @NonNull
  public final TextView levelUpgradeTipDesc;

  @NonNull
  public final TextView rewardListTip;

  /**
   * A ConstraintLayout Group: setting its visibility sets that of the views it references, so they
   * show or hide together.
   */
  @NonNull
  public final Group rewardListTipGroup;

  @NonNull
  public final RecyclerView levelUpgradeRewardList;

  @NonNull
  public final View viewMaskLeft;

  @NonNull
  public final View viewMaskRight;

  @NonNull
  public final TextView tvGetIt;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances come from bind, which passes all eleven arguments only after every
   * lookup has succeeded.
   */
  private DialogLevelUpgradeNewBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView levelUpgradeView, @NonNull TextView levelUpgradeTip, @NonNull TextView levelUpgradeTipDesc, @NonNull TextView rewardListTip, @NonNull Group rewardListTipGroup, @NonNull RecyclerView levelUpgradeRewardList, @NonNull View viewMaskLeft, @NonNull View viewMaskRight, @NonNull TextView tvGetIt, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.levelUpgradeView = levelUpgradeView;
    this.levelUpgradeTip = levelUpgradeTip;
    this.levelUpgradeTipDesc = levelUpgradeTipDesc;
    this.rewardListTip = rewardListTip;
    this.rewardListTipGroup = rewardListTipGroup;
    this.levelUpgradeRewardList = levelUpgradeRewardList;
    this.viewMaskLeft = viewMaskLeft;
    this.viewMaskRight = viewMaskRight;
    this.tvGetIt = tvGetIt;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpgradeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelUpgradeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching happens below only if asked.
    View root = inflater.inflate(R.layout.dialog_level_upgrade_new, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelUpgradeNewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any break skips the constructor and falls to the throw below, with id
    // still holding the view that failed.
    missingId: {
      id = R.id.level_upgrade_view;
      SVGAImageView levelUpgradeView = ViewBindings.findChildViewById(rootView, id);
      if (levelUpgradeView == null) {
        break missingId;
      }

      id = R.id.level_upgrade_tip;
      TextView levelUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (levelUpgradeTip == null) {
        break missingId;
      }

      id = R.id.level_upgrade_tip_desc;
      TextView levelUpgradeTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (levelUpgradeTipDesc == null) {
        break missingId;
      }

      id = R.id.reward_list_tip;
      TextView rewardListTip = ViewBindings.findChildViewById(rootView, id);
      if (rewardListTip == null) {
        break missingId;
      }

      id = R.id.reward_list_tip_group;
      // Lookups are typed by the variable they are assigned to, so a view of another class under
      // this id would throw a ClassCastException rather than break.
      Group rewardListTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewardListTipGroup == null) {
        break missingId;
      }

      id = R.id.level_upgrade_reward_list;
      RecyclerView levelUpgradeRewardList = ViewBindings.findChildViewById(rootView, id);
      if (levelUpgradeRewardList == null) {
        break missingId;
      }

      id = R.id.view_mask_left;
      View viewMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLeft == null) {
        break missingId;
      }

      id = R.id.view_mask_right;
      View viewMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskRight == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      TextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogLevelUpgradeNewBinding((ConstraintLayout) rootView, levelUpgradeView, levelUpgradeTip, levelUpgradeTipDesc, rewardListTip, rewardListTipGroup, levelUpgradeRewardList, viewMaskLeft, viewMaskRight, tvGetIt, ivClose);
    }
    // getResourceName gives the full name, such as one ending in id/tv_get_it when tv_get_it is
    // the first missing id; the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals that the layout lacks a view this binding needs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
