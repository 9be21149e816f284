/*
 * Holds a level reward bag dialog's LinearLayout root and its five child views. Inflate builds the
 * tree from the layout and passes it to bind, which finds each view by id in order and throws at
 * the first one missing.
 */
package com.lanlatix.alrivio.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.level.R;

/**
 * Binding for dialog_level_upgrade_reward, a level's reward bag: the level, the bag's gifts and the receive and close buttons.
 */
public final class DialogLevelUpgradeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevelNum;

  @NonNull
  public final TextView tvBagTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnClose;

  /**
   * Reached only through bind, after every lookup has found its view.
   */
  private DialogLevelUpgradeRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevelNum, @NonNull TextView tvBagTitle, @NonNull RecyclerView rvList, @NonNull TextView btnConfirm, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.tvLevelNum = tvLevelNum;
    this.tvBagTitle = tvBagTitle;
    this.rvList = rvList;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent only for layout params; false keeps the inflater from attaching, so the check
    // below decides.
    View root = inflater.inflate(R.layout.dialog_level_upgrade_reward, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelUpgradeRewardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return; id then holds the lookup that failed, as set
    // just before it.
    missingId: {
      id = R.id.tv_level_num;
      TextView tvLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_bag_title;
      TextView tvBagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBagTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // All five views were found; the cast needs the layout's root to be a LinearLayout.
      return new DialogLevelUpgradeRewardBinding((LinearLayout) rootView, tvLevelNum, tvBagTitle, rvList, btnConfirm, btnClose);
    }
    // For example, if tv_bag_title is the first missing id, the message ends in id/tv_bag_title,
    // and rv_list and the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
